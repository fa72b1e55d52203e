/*
 * Request holding classId as a long, set only in the constructor beside the url, method and
 * callback given to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class CourseCommentRequestEntity extends BaseRequest {

    public CourseCommentRequestEntity(String url, int method, DataCallback callback, long classId) {
        super(url, method, callback);
        this.classId = classId;
    }

    private long classId;

    public long getClassId() {
        return classId;
    }
}
