/*
 * The three values are ints, each 0 when its field is missing, so a missing value and a true zero
 * look the same when written to a band.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseResponse;

/**
 * Today's steps, distance and calories kept by the server, written back to a band.
 */
public class EquipTodayDataEntity extends BaseResponse {
    public int steps;
    public int distance;
    public int calorie;

    public int getSteps() { return steps; }
    public int getDistance() { return distance; }
    public int getCalorie() { return calorie; }
}
