/*
 * One report entry kept as public fields. It extends BaseResponse rather than being a bare value
 * class, and it holds a nested TopicPicsEntity next to the subject_show_pic string.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.discovery.model.TopicPicsEntity;

public class MyReportItemEntity extends BaseResponse {
    public String subject_name;
    public int train_calorie;
    public String classes_date;
    public String report_score;
    public String subject_show_pic;
    public TopicPicsEntity subject_show_pic_object;
    public boolean sample;
    public long subject_show_id;
    public long user_report_id;
    public boolean hasUserCommented;
    public long classes_id;
    public String h5_url;
    public long classes_sequence;
}
