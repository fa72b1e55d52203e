/*
 * Plain holder for the data gathered when a run ends, with no parcel support and no logic. Some
 * measurements are kept as text (cadence, calories, start time, stride) and others as numbers
 * (distance, duration, speed, total steps). Code that fills it or reads it must therefore format
 * or parse the text values itself. Every setter stores its argument unchanged, so null strings,
 * zero and negative numbers are all accepted.
 */
package com.kk.user.entity.sports;

public class RunRecordExtendEntity {

    /********************************************************************************************************************
     * 跑步结束数据
     ********************************************************************************************************************/
    private String run_cadence;//步频
    private String run_cal;//消耗
    /**
     * The double fields start at 0.0 and the int total starts at 0 until set, so an entity that
     * was never filled reads as a run of zero length.
     */
    private double run_distance;//路途
    private double run_durantion;//时长
    private double run_speed;//平均速度
    private String run_startTime;//开始时间
    private String run_step;//步幅
    private int run_totalStep;// 总步数

    /**
     * The getter and setter names keep the snake_case field names, including the spelling of
     * run_durantion, so any name-based mapping sees them exactly as declared.
     */
    public String getRun_cadence() {
        return run_cadence;
    }

    public void setRun_cadence(String run_cadence) {
        this.run_cadence = run_cadence;
    }

    public String getRun_cal() {
        return run_cal;
    }

    public void setRun_cal(String run_cal) {
        this.run_cal = run_cal;
    }

    public double getRun_distance() {
        return run_distance;
    }

    public void setRun_distance(double run_distance) {
        this.run_distance = run_distance;
    }

    public double getRun_durantion() {
        return run_durantion;
    }

    public void setRun_durantion(double run_durantion) {
        this.run_durantion = run_durantion;
    }

    public double getRun_speed() {
        return run_speed;
    }

    public void setRun_speed(double run_speed) {
        this.run_speed = run_speed;
    }

    public String getRun_startTime() {
        return run_startTime;
    }

    public void setRun_startTime(String run_startTime) {
        this.run_startTime = run_startTime;
    }

    public String getRun_step() {
        return run_step;
    }

    public void setRun_step(String run_step) {
        this.run_step = run_step;
    }

    public int getRun_totalStep() {
        return run_totalStep;
    }

    public void setRun_totalStep(int run_totalStep) {
        this.run_totalStep = run_totalStep;
    }
}
