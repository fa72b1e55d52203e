/*
 * Built as a BaseRequest like the request classes, despite its Response prefix. It carries seven
 * strings for moving a booking to a newly chosen slot: the old user-class and class ids, the
 * subject uuid, gym id, carpool flag, reservation date string and start time. The values come in
 * only through the constructor, in the order listed, followed by url, method and callback, and are
 * exposed through getters. Because every value is a String, passing them in the wrong order is not
 * caught at compile time.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class ResponseAdjustNewPrivateCourseEntity extends BaseRequest {

    private String old_user_classes_id;
    private String old_classes_id;
    private String user_subject_uuid;
    private String gym_id;
    private String is_carpool;
    private String reserve_date_str;
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public String getOld_classes_id() {
        return old_classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getIs_carpool() {
        return is_carpool;
    }

    public String getReserve_date_str() {
        return reserve_date_str;
    }

    public String getOld_user_classes_id() {
        return old_user_classes_id;
    }

    public ResponseAdjustNewPrivateCourseEntity(String old_user_classes_id, String old_classes_id,
                                                String user_subject_uuid, String gym_id, String is_carpool,
                                                String reserve_date_str, String start_time, String url,
                                                int method, DataCallback callback) {
        super(url,method,callback);
        this.old_user_classes_id = old_user_classes_id;
        this.old_classes_id = old_classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.gym_id = gym_id;
        this.is_carpool = is_carpool;
        this.reserve_date_str = reserve_date_str;
        this.start_time = start_time;
    }
}
