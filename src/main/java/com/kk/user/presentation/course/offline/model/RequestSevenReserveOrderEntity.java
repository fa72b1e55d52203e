/*
 * Request carrying a classes_id and a user_subject_uuid as public strings, with the method tag,
 * request id and callback passed to BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestSevenReserveOrderEntity extends BaseRequest {

    public String classes_id;
    public String user_subject_uuid;

    public RequestSevenReserveOrderEntity(String methodTag, int requestId, DataCallback callback, String classes_id, String user_subject_uuid) {
        super(methodTag, requestId, callback);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
    }
}
