/*
 * Builds a BaseRequest reporting a course session: duration, sport type, calorie, course code,
 * class id, the whole action list, the current action and a summary uuid. Values are kept in
 * private fields behind getters and setters, so any of them can be replaced after construction and
 * before the request is sent. All values are strings, so numbers such as duration and calorie must
 * be formatted by the caller.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class CourseUploadEntity extends BaseRequest {
    private String duration;
    private String sport_type;
    private String calorie;
    private String course_code;
    private String classes_id;
    /**
     * The name is spelled all_aciton, and its getter and setter keep that same spelling.
     */
    private String all_aciton;
    private String current_action;
    private String summary_uuid;

    /**
     * The summary uuid can be set after construction, so a request built without one can be given
     * it later.
     */
    public String getSummary_uuid() {
        return summary_uuid;
    }

    public void setSummary_uuid(String summary_uuid) {
        this.summary_uuid = summary_uuid;
    }

    /**
     * Eight String arguments follow the callback, so their order is not checked by the compiler;
     * swapping duration and calorie, for example, still compiles and sends the wrong values. url,
     * method and callback go to BaseRequest, and the rest are stored unchanged.
     */
    public CourseUploadEntity(
            String url,
            int method,
            DataCallback callback,
            String duration,
            String sport_type,
            String calorie,
            String course_code,
            String classes_id,
            String all_aciton,
            String current_action,
            String summary_uuid

    ) {
        super(url, method, callback);
        this.duration = duration;
        this.sport_type = sport_type;
        this.calorie = calorie;
        this.course_code = course_code;
        this.classes_id = classes_id;
        this.all_aciton = all_aciton;
        this.current_action = current_action;
        this.summary_uuid = summary_uuid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public String getAll_aciton() {
        return all_aciton;
    }

    public void setAll_aciton(String all_aciton) {
        this.all_aciton = all_aciton;
    }

    public String getCurrent_action() {
        return current_action;
    }

    public void setCurrent_action(String current_action) {
        this.current_action = current_action;
    }


}
