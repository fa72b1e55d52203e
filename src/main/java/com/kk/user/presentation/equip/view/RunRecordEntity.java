/*
 * Holds one run's figures (calories, duration, speed, distance, start time, cadence, total steps
 * and a step value) as mutable fields with matching getter and setter pairs. The accessor names
 * use a run_ underscore form that differs from the field names. Speed, distance and start time are
 * strings, stored as given with no parsing or unit checks.
 */
package com.kk.user.presentation.equip.view;

public class RunRecordEntity {

    private int runCal;
    /**
     * Read and written only through getRun_durantion and setRun_durantion.
     */
    private long runDurantion;
    private String runSpeed;
    private String runDistance;
    private String runStartTime;
    private int runCadence;
    private int runTotalStep;
    /**
     * Kept as a float, apart from the int runTotalStep; the two are never derived from each other
     * here.
     */
    private float runStep;

    public long getRun_durantion() {
        return runDurantion;
    }

    public void setRun_durantion(long run_durantion) {
        this.runDurantion = run_durantion;
    }

    public String getRun_startTime() {
        return runStartTime;
    }

    public void setRun_startTime(String run_startTime) {
        this.runStartTime = run_startTime;
    }

    public String getRun_distance() {
        return runDistance;
    }

    public void setRun_distance(String run_distance) {
        this.runDistance = run_distance;
    }

    public String getRun_speed() {
        return runSpeed;
    }

    public void setRun_speed(String run_speed) {
        this.runSpeed = run_speed;
    }

    public int getRun_cal() {
        return runCal;
    }

    public void setRun_cal(int run_cal) {
        this.runCal = run_cal;
    }

    public int getRun_totalStep() {
        return runTotalStep;
    }

    public void setRun_totalStep(int run_totalStep) {
        this.runTotalStep = run_totalStep;
    }

    public float getRun_step() {
        return runStep;
    }

    public void setRun_step(float run_step) {
        this.runStep = run_step;
    }

    public int getRun_cadence() {
        return runCadence;
    }

    public void setRun_cadence(int run_cadence) {
        this.runCadence = run_cadence;
    }
}
