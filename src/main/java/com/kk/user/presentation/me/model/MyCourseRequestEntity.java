/*
 * Request for the course list that carries a user subject id and a result count besides
 * BaseRequest's url, method and callback. Both values are fixed at construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 我的课程列表请求体
 */
public class MyCourseRequestEntity extends BaseRequest {
    /**
     * The id argument comes before length, the reverse of ExchangedCourseListRequestEntity, so
     * check the argument order when switching between the two.
     */
    public MyCourseRequestEntity(String url, int method, DataCallback dataCallback, long userSubjectId, int length) {
        super(url, method, dataCallback);
        this.mLength = length;
        this.mUserSubjectId = userSubjectId;
    }

    private long mUserSubjectId;
    //length为获取条数
    private int mLength;

    public int getmLength() {
        return mLength;
    }

    public long getmUserSubjectId() {
        return mUserSubjectId;
    }
}
