/*
 * Parameters for a booking-quota check on one class: class id, subject uuid, an old class id and
 * tk_flag. All four are fixed in the constructor and exposed only through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * description：查询预约面包课额度
 */
public class RequestBookCourseQuotaEntity extends BaseRequest {
    /**
     * tk_flag is a boxed Boolean, so it can be null as well as true or false. isTk_flag returns it
     * unchanged, and using that result where a plain boolean is expected throws on null.
     */
    private Boolean tk_flag;
    private String old_class_id;
    //预约运动的唯一id
    private String user_subject_uuid;
    //课程的id
    private String classes_id;

    public String getClasses_id() {
        return classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public String getOld_class_id() {
        return old_class_id;
    }

    public Boolean isTk_flag() {
        return tk_flag;
    }

    public RequestBookCourseQuotaEntity(String classes_id, String user_subject_uuid, String old_class_id, Boolean tk_flag, String method, int requestMethod, DataCallback callback) {
        super(method, requestMethod, callback);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.old_class_id = old_class_id;
        this.tk_flag = tk_flag;
    }
}
