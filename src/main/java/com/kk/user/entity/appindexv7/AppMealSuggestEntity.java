/*
 * Wraps one suggested meal with plan-level calorie figures, the scheme id and the meal type. The
 * class computes nothing, so remaining calories, for example total_kcal 1800 minus real_Kcal 650
 * giving 1150, must be worked out by the caller.
 */
package com.kk.user.entity.appindexv7;

public class AppMealSuggestEntity {

    private AppMealSuggestMealEntity meal;
    private int total_kcal; //计划千卡
    private int scheme_id; //饮食计划id
    private int real_Kcal; //已摄入多少千卡
    /**
     * mealType here and meal_type inside the nested meal are independent ints; nothing in this
     * class keeps them equal.
     */
    private int mealType;
    private int is_set_scheme;//是否设置饮食计划

    public int getIs_set_scheme() {
        return is_set_scheme;
    }

    public void setIs_set_scheme(int is_set_scheme) {
        this.is_set_scheme = is_set_scheme;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public AppMealSuggestMealEntity getMeal() {
        return meal;
    }

    public void setMeal(AppMealSuggestMealEntity meal) {
        this.meal = meal;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }

    public int getTotal_kcal() {
        return total_kcal;
    }

    public void setTotal_kcal(int total_kcal) {
        this.total_kcal = total_kcal;
    }

    public int getReal_Kcal() {
        return real_Kcal;
    }

    public void setReal_Kcal(int real_Kcal) {
        this.real_Kcal = real_Kcal;
    }
}
