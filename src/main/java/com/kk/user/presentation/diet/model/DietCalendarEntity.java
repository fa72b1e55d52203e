/*
 * Holds a month string and a list of integers under meal_cal on top of BaseResponse; the accessors
 * only store and return them, with no checks.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class DietCalendarEntity extends BaseResponse {

    private List<Integer> meal_cal;
    private String month;

    public List<Integer> getMeal_cal() {
        return meal_cal;
    }

    public void setMeal_cal(List<Integer> meal_cal) {
        this.meal_cal = meal_cal;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
