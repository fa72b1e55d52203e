/*
 * A BaseRequest, despite its name, for moving an existing booking to another class. It carries the
 * old user-class id, the old class id, the subject uuid and the target class id, all strings set
 * once through the constructor in that order and read back through getters.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 调整未来的课
 */

public class ResponseAdjustPrivateCourseEntity extends BaseRequest {

    private String old_user_classes_id;
    private String old_classes_id;
    private String user_subject_uuid;
    private String classes_id;

    public String getOld_user_classes_id() {
        return old_user_classes_id;
    }

    public String getOld_classes_id() {
        return old_classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public String getClasses_id() {
        return classes_id;
    }



    public ResponseAdjustPrivateCourseEntity(String old_user_classes_id, String old_classes_id,
                                             String user_subject_uuid, String classes_id,
                                             String url, int method, DataCallback callback) {
        super(url, method, callback);
        this.old_user_classes_id = old_user_classes_id;
        this.old_classes_id = old_classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.classes_id = classes_id;
    }
}
