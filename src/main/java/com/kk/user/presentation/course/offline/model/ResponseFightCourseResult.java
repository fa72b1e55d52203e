/*
 * Response describing a course result: an adjust count, class and gym names, an ok flag, a service
 * phone, a subject show id, a time string, a picture array and a success message. Each is held in
 * a private field and accessed through a getter and setter pair.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

public class ResponseFightCourseResult extends BaseResponse {
    /**
     * adjustTimes and subjectShowId are ints, so they read as 0 until they are set.
     */
    private int adjustTimes;
    private String classesName;
    private String gymName;
    private boolean ok;
    private String servicePhone;
    private int subjectShowId;
    private String timeStr;
    /**
     * getPics returns this array and setPics stores the caller's array, so changes to it on either
     * side show through.
     */
    private String[] pics;
    private String success_msg;

    public String getSuccess_msg() {
        return success_msg;
    }

    public void setSuccess_msg(String success_msg) {
        this.success_msg = success_msg;
    }

    public void setAdjustTimes(int adjustTimes) {
        this.adjustTimes = adjustTimes;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setSubjectShowId(int subjectShowId) {
        this.subjectShowId = subjectShowId;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getAdjustTimes() {

        return adjustTimes;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getGymName() {
        return gymName;
    }

    /**
     * The boolean ok is read through getOk rather than isOk.
     */
    public boolean getOk() {
        return ok;
    }
    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public int getSubjectShowId() {
        return subjectShowId;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
