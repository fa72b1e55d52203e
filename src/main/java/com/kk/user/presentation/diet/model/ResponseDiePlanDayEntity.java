/*
 * Response holding a dayno string and a list of MealInfoEntity under meal_day_detail, on top of
 * BaseResponse. dayno is a String here, whereas ResponseDietPlansListEntity keeps dayno as an int.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseDiePlanDayEntity extends BaseResponse {


    private String dayno;
    private List<MealInfoEntity> meal_day_detail;

    public String getDayno() {
        return dayno;
    }

    public void setDayno(String dayno) {
        this.dayno = dayno;
    }

    public List<MealInfoEntity> getMeal_day_detail() {
        return meal_day_detail;
    }

    public void setMeal_day_detail(List<MealInfoEntity> meal_day_detail) {
        this.meal_day_detail = meal_day_detail;
    }
}
