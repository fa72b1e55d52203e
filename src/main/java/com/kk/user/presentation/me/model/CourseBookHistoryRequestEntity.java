/*
 * Request for a user's booked offline classes, holding one subject uuid set in the constructor.
 * The getter's name, getmUserSubjectUuid, keeps the field's m prefix.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 线下课用户已预约的课程列表
 */
public class CourseBookHistoryRequestEntity extends BaseRequest {

    public CourseBookHistoryRequestEntity(String url, int method, DataCallback callback, String mUserSubjectUuid) {
        super(url, method, callback);
        this.mUserSubjectUuid = mUserSubjectUuid;
    }

    private String mUserSubjectUuid;

    public String getmUserSubjectUuid() {
        return mUserSubjectUuid;
    }
}
