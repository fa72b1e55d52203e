/*
 * Request for team class details. The constructor takes gym id before date and stores them in
 * mGymId and mDate, which have only getters.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 请求 团队课详情页
 */

public class RequestPrivateCourseDetailEntity extends BaseRequest {
    private String mDate;
    private String mGymId;

    public RequestPrivateCourseDetailEntity(String gym_id,String date,String url, int method, DataCallback callback) {
        super(url, method, callback);
        this.mGymId = gym_id;
        this.mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public String getGymId() {
        return mGymId;
    }

}
