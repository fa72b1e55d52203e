/*
 * Request object for the exchanged-course list. It adds a result count and a subject code id to
 * the url, method and callback passed to BaseRequest. Both values are fixed at construction, since
 * they have getters but no setters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class ExchangedCourseListRequestEntity extends BaseRequest {
    public ExchangedCourseListRequestEntity(String url, int method, DataCallback dataCallback, int length, long subjectCodeId) {
        super(url, method, dataCallback);
        this.length = length;
        this.subjectCodeId = subjectCodeId;
    }

    private int length;  //查询条数
    private long subjectCodeId;

    public int getLength() {
        return length;
    }


    public long getSubjectCodeId() {
        return subjectCodeId;
    }


}
