/*
 * Request carrying a new classes_id, the old classes id, the old user classes id and a
 * user_subject_uuid, all as public strings.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestSevenAdjustOrderEntity extends BaseRequest {
    public String classes_id;
    public String old_classes_id;
    public String old_user_classes_id;
    public String user_subject_uuid;

    /**
     * All four extra parameters are Strings, so classes_id and old_classes_id swap silently if
     * they are passed in the wrong order.
     */
    public RequestSevenAdjustOrderEntity(String methodTag, int requestId, DataCallback callback, String classes_id, String old_classes_id, String old_user_classes_id, String user_subject_uuid) {
        super(methodTag, requestId, callback);
        this.classes_id = classes_id;
        this.old_classes_id = old_classes_id;
        this.old_user_classes_id = old_user_classes_id;
        this.user_subject_uuid = user_subject_uuid;
    }
}
