/*
 * Public-field record of one practice entry, read through matching getters with no logic. Numeric
 * fields read 0 and object fields read null when absent.
 */
package com.kk.user.entity.sports;

/**
 * One practice record of the data center: a course (sport type 1), a run (10, with its extend data)
 * or another sport, with its summary id, time, duration and calories.
 */
public class SportListEntity {
    public int sportType;
    public String courseName;
    public String createTimeStr;
    public String durationStr;
    public String calorie;
    /**
     * Summary id kept as a String; nothing here checks it is set.
     */
    public String summaryUuid;
    public long classesId;
    /**
     * Run extras; nothing here guarantees they are set for other sport types, so this may be null.
     */
    public RunRecordExtendEntity extendObj;

    public int getSportType() { return sportType; }
    public String getCourseName() { return courseName; }
    public String getCreateTimeStr() { return createTimeStr; }
    public String getDurationStr() { return durationStr; }
    public String getCalorie() { return calorie; }
    public String getSummaryUuid() { return summaryUuid; }
    public long getClassesId() { return classesId; }
    public RunRecordExtendEntity getExtendObj() { return extendObj; }
}
