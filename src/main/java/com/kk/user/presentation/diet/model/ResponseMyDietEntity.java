/*
 * Response for one day's diet data: day and dayno, the plan in meal_scheme, a list of meal type
 * strings, the user's meals as UserMealEntity items, calorie figures and a MealCommentEntity in
 * meal_pred. Each accessor only stores or returns its field, so the lists and objects may be null
 * and the ints default to 0. Unlike ResponsePlanDetailEntity, it does not implement Serializable.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseMyDietEntity extends BaseResponse {

    private String day;

    private int dayno;

    private PlanDetailEntity meal_scheme;

    /**
     * meal_types and user_meals are separate lists, and nothing here ties their sizes or order
     * together.
     */
    private List<String> meal_types;

    private List<UserMealEntity> user_meals;

    private int islog;
    private String jour_uuid;
    /**
     * real_Kcal and standard_kcal are ints while UserMealEntity keeps total_kcal as a float. Any
     * code that copies a meal total into them must cast, and the cast drops the fraction; for
     * example, 512.7f becomes 512.
     */
    private int real_Kcal;
    private int standard_kcal;
    private int past_days;
    private MealCommentEntity meal_pred;



    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getDayno() {
        return dayno;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }

    public PlanDetailEntity getMeal_scheme() {
        return meal_scheme;
    }

    public void setMeal_scheme(PlanDetailEntity meal_scheme) {
        this.meal_scheme = meal_scheme;
    }

    public List<String> getMeal_types() {
        return meal_types;
    }

    public void setMeal_types(List<String> meal_types) {
        this.meal_types = meal_types;
    }

    public List<UserMealEntity> getUser_meals() {
        return user_meals;
    }

    public void setUser_meals(List<UserMealEntity> user_meals) {
        this.user_meals = user_meals;
    }

    public int getIslog() {
        return islog;
    }

    public void setIslog(int islog) {
        this.islog = islog;
    }

    public String getJour_uuid() {
        return jour_uuid;
    }

    public void setJour_uuid(String jour_uuid) {
        this.jour_uuid = jour_uuid;
    }

    public int getReal_Kcal() {
        return real_Kcal;
    }

    public void setReal_Kcal(int real_Kcal) {
        this.real_Kcal = real_Kcal;
    }

    public int getStandard_kcal() {
        return standard_kcal;
    }

    public void setStandard_kcal(int standard_kcal) {
        this.standard_kcal = standard_kcal;
    }

    public int getPast_days() {
        return past_days;
    }

    public void setPast_days(int past_days) {
        this.past_days = past_days;
    }

    public MealCommentEntity getMeal_pred() {
        return meal_pred;
    }

    public void setMeal_pred(MealCommentEntity meal_pred) {
        this.meal_pred = meal_pred;
    }
}
