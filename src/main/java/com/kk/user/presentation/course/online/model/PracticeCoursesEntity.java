/*
 * A practice course list item held in private fields, each reached through a getter and setter
 * pair. It covers picture urls, duration, difficulty and enrollment numbers, status, name,
 * equipment, video url, circle id, target bodies, a joined flag and share data. It has no
 * constructor of its own, so a new instance starts with Java defaults except has_join, which is
 * set explicitly.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.user.entity.ShareEntity;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class PracticeCoursesEntity {
    private String app_pic_url;
    private String app_pic_url_new;
    /**
     * Held as a String, unlike the int durations in other course classes, so callers must parse it
     * to do arithmetic.
     */
    private String duration;
    /**
     * Starts at 0 until set.
     */
    private int difficulty_number;
    private String course_code;
    private int enroll_number;
    private int status;
    private String name;
    private String apparatus;
    private String video_url;

    /**
     * Boolean accessor using the is prefix on the field name, as isHas_join.
     */
    public boolean isHas_join() {
        return has_join;
    }

    public void setHas_join(boolean has_join) {
        this.has_join = has_join;
    }

    /**
     * Starts at false so an item with nothing set reads as not joined; the field sits after its
     * accessors but still initializes when the object is created.
     */
    private boolean has_join = false;

    private String course_circle_id;
    private String target_bodys;
    /**
     * ShareEntity reference; setShare stores the object passed in without copying it, so later
     * changes to that object show through getShare.
     */
    private ShareEntity share;

    /**
     * Returns null until a value is set; the same holds for every String getter here.
     */
    public String getApp_pic_url_new() {
        return app_pic_url_new;
    }

    public void setApp_pic_url_new(String app_pic_url_new) {
        this.app_pic_url_new = app_pic_url_new;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns 0 until set; the int getters here behave the same way.
     */
    public int getDifficulty_number() {
        return difficulty_number;
    }

    public void setDifficulty_number(int difficulty_number) {
        this.difficulty_number = difficulty_number;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public int getEnroll_number() {
        return enroll_number;
    }

    public void setEnroll_number(int enroll_number) {
        this.enroll_number = enroll_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApparatus() {
        return apparatus;
    }

    public void setApparatus(String apparatus) {
        this.apparatus = apparatus;
    }

    public String getCourse_circle_id() {
        return course_circle_id;
    }

    public void setCourse_circle_id(String course_circle_id) {
        this.course_circle_id = course_circle_id;
    }

    public String getTarget_bodys() {
        return target_bodys;
    }

    public void setTarget_bodys(String target_bodys) {
        this.target_bodys = target_bodys;
    }

    public String getApp_pic_url() {
        return app_pic_url;
    }

    public void setApp_pic_url(String app_pic_url) {
        this.app_pic_url = app_pic_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }
}
