/*
 * Bean with private fields and getter/setter pairs that only store and return, with no validation.
 * distance and duration are held as strings, steps and kcal as ints, and sessionId as text even
 * though it holds a number.
 */
package com.kk.database.model;

/**
 * Totals of one run, keyed by sessionId (the start time in seconds). mapPath is set once
 * the route screenshot is saved.
 */
public class RunRecord {

    private String sessionId;
    private String startime;
    private String ps;
    private int steps;
    private int kcal;
    /**
     * Kept as text, so units and formatting are up to whoever sets them; nothing here converts or
     * checks them.
     */
    private String distance;
    private String duration;
    /**
     * Null by default, so readers must allow for a run whose route screenshot has not been saved.
     */
    private String mapPath;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStartime() {
        return startime;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }
}
