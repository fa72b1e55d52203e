/*
 * Builds a BaseRequest that carries one extra value, summary_uuid, beside the url, method and
 * callback that the constructor hands straight to the superclass.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class CourseEncodeRequest extends BaseRequest {
    public String summary_uuid;

    public CourseEncodeRequest(String url, int method, DataCallback callback,
                               String summary_uuid) {
        super(url, method, callback);
        // Stored as given with no check, so a null uuid stays null.
        this.summary_uuid = summary_uuid;
    }
}
