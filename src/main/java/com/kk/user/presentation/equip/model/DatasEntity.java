/*
 * data_id is an int cursor. steps, distance and calorie are strings shown as sent, unlike the ints
 * of EquipTodayDataEntity, so arithmetic on them needs parsing.
 */
package com.kk.user.presentation.equip.model;

/**
 * One day of the band's step history: its id (the paging cursor), date, steps, distance and kcal.
 */
public class DatasEntity {
    public int data_id;
    public String date;
    public String steps;
    public String distance;
    public String calorie;

    public int getData_id() { return data_id; }
    public String getDate() { return date; }
    public String getSteps() { return steps; }
    public String getDistance() { return distance; }
    public String getCalorie() { return calorie; }
}
