/*
 * Bean in which every field, counts included, is a String, so values keep whatever text the caller
 * set and are serialised in that form. Accessors only store and return.
 */
package com.kk.database.model;

/**
 * One step record synced from the band; uploaded to the server as JSON.
 */
public class StepSyncData {

    /**
     * Neither userId nor date is checked for null or format here.
     */
    private String userId;
    private String date;
    private String steps;
    private String distance;
    private String kcal;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }
}
