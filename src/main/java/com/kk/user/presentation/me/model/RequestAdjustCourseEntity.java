/*
 * Parameters for moving an existing booking to another class: two identifiers of the current
 * booking, the replacement class id and the subject uuid. Unlike most request types here, it takes
 * these values before method, request method and callback. Every field also has a setter, so any
 * of them can change after construction and before the request is used.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * description：调整预约课程信息
 */
public class RequestAdjustCourseEntity extends BaseRequest {
    //是指课程表中的用户预约课程id
    private String old_user_classes_id;
    //原定的课程id
    private String old_classes_id;
    //更新的课程id
    private String classes_id;
    //用户预约运动的唯一id
    private String user_subject_uuid;

    /**
     * Four String parameters come first, so the compiler cannot catch two swapped ids. The order
     * is old user-class id, old class id, new class id, then subject uuid, matching the field
     * order.
     */
    public RequestAdjustCourseEntity(String old_user_classes_id, String old_classes_id, String classes_id, String user_subject_uuid, String method, int requestMethod, DataCallback callback) {
        super(method, requestMethod, callback);
        this.old_user_classes_id = old_user_classes_id;
        this.old_classes_id = old_classes_id;
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
    }

    public String getOld_user_classes_id() {
        return old_user_classes_id;
    }

    public void setOld_user_classes_id(String old_user_classes_id) {
        this.old_user_classes_id = old_user_classes_id;
    }

    public String getOld_classes_id() {
        return old_classes_id;
    }

    public void setOld_classes_id(String old_classes_id) {
        this.old_classes_id = old_classes_id;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public void setUser_subject_uuid(String user_subject_uuid) {
        this.user_subject_uuid = user_subject_uuid;
    }
}
