/*
 * Each field is both public and has a plain setter that only assigns, so a record can be filled
 * either way. There are no getters, so readers use the fields directly. time, isPause, speed, lat
 * and lng are kept as text; steps, heartBeats, kcal and accuracy are ints with no range checks.
 */
package com.kk.database.model;

/**
 * One location fix of a run with the band's readings at that moment; uploaded as JSON.
 */
public class RunLocationRecord {

    public String sessionId;
    public String time;
    public String isPause;
    public int steps;
    public int heartBeats;
    public int kcal;
    public String speed;
    public int accuracy;
    public String lat;
    public String lng;

    /**
     * Setters do no conversion or validation, so a null or empty string is stored as given.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsPause(String isPause) {
        this.isPause = isPause;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setHeartBeats(int heartBeats) {
        this.heartBeats = heartBeats;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
