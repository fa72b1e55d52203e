/*
 * Response carrying one PlanDetailEntity under meal_scheme plus three ints: is_user_scheme, dayno
 * and is_set_scheme. Because it is Serializable, the whole object can be written only if
 * PlanDetailEntity is serializable too. The three ints default to 0 when unset.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.io.Serializable;

public class ResponsePlanDetailEntity extends BaseResponse implements Serializable {

    private int is_user_scheme;
    private PlanDetailEntity meal_scheme;
    private int dayno;
    private int is_set_scheme;

    public int getIs_user_scheme() {
        return is_user_scheme;
    }

    public void setIs_user_scheme(int is_user_scheme) {
        this.is_user_scheme = is_user_scheme;
    }

    public PlanDetailEntity getMeal_scheme() {
        return meal_scheme;
    }

    public void setMeal_scheme(PlanDetailEntity meal_scheme) {
        this.meal_scheme = meal_scheme;
    }

    public int getDayno() {
        return dayno;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }

    public int getIs_set_scheme() {
        return is_set_scheme;
    }

    public void setIs_set_scheme(int is_set_scheme) {
        this.is_set_scheme = is_set_scheme;
    }
}
