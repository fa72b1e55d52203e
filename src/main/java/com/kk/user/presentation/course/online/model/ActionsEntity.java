/*
 * Holds one training action's data as public fields, read and written directly with no accessors.
 * Most details come in parallel sets under the prefixes junior, inter, senior and overweight, each
 * with its own video, picture, weight and standard field, plus the intensity counts, breathing and
 * part text.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 私课课程描述实体类
 */
public class ActionsEntity {
    public String action_code;
    /**
     * Only the inter level keeps its videos as InterVideoEntity objects carrying duration, url and
     * times; the other levels keep plain string lists.
     */
    public List<InterVideoEntity> inter_video;
    public String inter_video_pic;
    public String name;
    public String overweight;
    public int intensity_times;
    public List<String> senior_video;
    public String senior_video_pic;
    public String breath;
    public String part;
    public int intensity_set;
    public String inter_weight;
    public String senior_weight;
    public String senior_standard;
    public List<String> overweight_video;
    public String junior_weight;
    public String overweight_standard;
    public int type;
    public List<String> junior_video;
    public String junior_video_pic;
    public int status;
    public int intensity_duration;
    public List<String> overweight_pic;
    public List<String> senior_pic;
    public String junior_standard;
    public List<String> inter_pic;
    public String inter_standard;
    public List<String> junior_pic;
}
