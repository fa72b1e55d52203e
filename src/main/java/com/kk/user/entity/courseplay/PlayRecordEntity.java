/*
 * Holds the playback progress of one course session in plain mutable fields: which group and
 * action is current, the total number of groups, a music position, a completion value, a
 * timestamp, calorie and second counters, plus an action count and a list of per-action duration
 * beans. There is no logic; every value is read and written through getter and setter pairs, so
 * callers own the consistency of the fields.
 */
package com.kk.user.entity.courseplay;

import com.kk.player.services.structure.entity.CourseEncodeResponse;

import java.util.LinkedList;

public class PlayRecordEntity {
    private int index;//第几组动作
    private int allsize;//一共几组动作
    private String imageurl;
    private int allActionIndex;//当前第几个动作

    /**
     * Starts as "default", so getMusicPosition returns that text until a caller sets another
     * value, and is null only if null is set.
     */
    private String musicPosition = "default";
    private int completed;
    private long last_timestamp;
    /**
     * The calorie total is a long while beforCals is an int, so copying one into the other needs
     * an explicit conversion.
     */
    private long cals;
    private long second;
    /**
     * The explicit zero is the same as Java's default for an int field.
     */
    private int beforCals = 0;

    public PlayRecordEntity() {
    }

    public int getBeforCals() {
        return beforCals;
    }

    public void setBeforCals(int beforCals) {
        this.beforCals = beforCals;
    }

    public String getMusicPosition() {
        return musicPosition;
    }

    public void setMusicPosition(String musicPosition) {
        this.musicPosition = musicPosition;
    }

    public int getmActionCount() {
        return mActionCount;
    }

    public void setmActionCount(int mActionCount) {
        this.mActionCount = mActionCount;
    }

    public LinkedList<CourseEncodeResponse.ActionDurationTimesBean> getmCourseShare() {
        return mCourseShare;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getmCourseShare.
     */
    public void setmCourseShare(LinkedList<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare) {
        this.mCourseShare = mCourseShare;
    }

    /**
     * These fields are declared after their accessors, which Java allows; mActionCount starts at 0
     * and mCourseShare starts as null until set.
     */
    private int mActionCount;
    private LinkedList<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare;

    public int getAllActionIndex() {
        return allActionIndex;
    }

    public void setAllActionIndex(int allActionIndex) {
        this.allActionIndex = allActionIndex;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public long getLast_timestamp() {
        return last_timestamp;
    }

    public void setLast_timestamp(long last_timestamp) {
        this.last_timestamp = last_timestamp;
    }

    public long getCals() {
        return cals;
    }

    public void setCals(long cals) {
        this.cals = cals;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAllsize() {
        return allsize;
    }

    public void setAllsize(int allsize) {
        this.allsize = allsize;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
