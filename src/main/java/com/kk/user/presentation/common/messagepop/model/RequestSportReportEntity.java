/*
 * Request for a sport report, which adds a classes_id string to the URL, method and callback that
 * BaseRequest takes.
 */
package com.kk.user.presentation.common.messagepop.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestSportReportEntity extends BaseRequest {
    public String classes_id;

    public RequestSportReportEntity(String url, int method, DataCallback callback, String classes_id) {
        super(url, method, callback);
        this.classes_id = classes_id;
    }
}
