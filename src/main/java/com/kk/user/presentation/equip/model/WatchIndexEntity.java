/*
 * Response object carrying heart rate, calorie and step counts as ints, distance as a String, a
 * unit string for each of these four measures, a heart_rate_time string and a PrivateCourseBean.
 * Values enter only through setters and leave through matching getters; nothing is computed or
 * checked here.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.appindexv7.PrivateCourseBean;

public class WatchIndexEntity extends BaseResponse {

    /**
     * Kept as a String and never parsed here, so its format is whatever the setter received.
     */
    private String heart_rate_time;
    /**
     * Distance is a String while kcal and steps are ints, so it can hold decimal text an int could
     * not; it is tied to distance_unit only by name.
     */
    private String distance;
    private String kcal_unit;
    private String distance_unit;
    private String steps_unit;
    private String heart_rate_unit;
    /**
     * The int counts default to 0 when unset, so a zero reading and a missing one look the same to
     * callers.
     */
    private int heart_rate;
    private int kcal;
    private int steps;
    /**
     * Null until setPrivate_course is called.
     */
    private PrivateCourseBean private_course;

    public PrivateCourseBean getPrivate_course() {
        return private_course;
    }

    public void setPrivate_course(PrivateCourseBean private_course) {
        this.private_course = private_course;
    }

    public String getHeart_rate_time() {
        return heart_rate_time;
    }

    public void setHeart_rate_time(String heart_rate_time) {
        this.heart_rate_time = heart_rate_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance_unit() {
        return distance_unit;
    }

    public void setDistance_unit(String distance_unit) {
        this.distance_unit = distance_unit;
    }

    public String getHeart_rate_unit() {
        return heart_rate_unit;
    }

    public void setHeart_rate_unit(String heart_rate_unit) {
        this.heart_rate_unit = heart_rate_unit;
    }

    public String getKcal_unit() {
        return kcal_unit;
    }

    public void setKcal_unit(String kcal_unit) {
        this.kcal_unit = kcal_unit;
    }

    public String getSteps_unit() {
        return steps_unit;
    }

    public void setSteps_unit(String steps_unit) {
        this.steps_unit = steps_unit;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
