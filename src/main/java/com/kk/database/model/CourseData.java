/*
 * Plain holder mirroring the course_play columns one to one. EquipDatabase fills it on query and
 * copies every field on save. A field left unset is therefore saved as 0 or null and replaces what
 * was stored before.
 */
package com.kk.database.model;

/**
 * Saved progress of one course for one user, keyed by name (course code followed by the user id).
 * A course counts as finished when actionIndex equals allSize.
 */
public class CourseData {

    /**
     * Must be built as course code followed by user id, or deletePlayRecord will not find the row.
     */
    private String name;
    /**
     * Compared with allSize to tell whether the course was completed.
     */
    private int actionIndex;
    private int allSize;
    /**
     * Kept as a String to match the TEXT column it is stored in.
     */
    private String musicPosition;
    private int second;
    private int cals;
    /**
     * Stored in its own column beside cals; both are saved and restored unchanged.
     */
    private int beforCals;
    private String courseSharing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public String getMusicPosition() {
        return musicPosition;
    }

    public void setMusicPosition(String musicPosition) {
        this.musicPosition = musicPosition;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getCals() {
        return cals;
    }

    public void setCals(int cals) {
        this.cals = cals;
    }

    public int getBeforCals() {
        return beforCals;
    }

    public void setBeforCals(int beforCals) {
        this.beforCals = beforCals;
    }

    /**
     * JSON of the course's action durations, restored into the player on resume.
     */
    public String getCourseSharing() {
        return courseSharing;
    }

    public void setCourseSharing(String courseSharing) {
        this.courseSharing = courseSharing;
    }
}
