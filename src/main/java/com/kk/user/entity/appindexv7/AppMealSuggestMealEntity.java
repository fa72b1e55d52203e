/*
 * Describes one meal in a suggestion: id, calorie total, meal type code and its display name, and
 * a list of AppMealSuggestMealFoodEntity items.
 */
package com.kk.user.entity.appindexv7;

import java.util.List;

public class AppMealSuggestMealEntity {

    private long id;
    private int total_kcal; //千卡
    private int meal_type; //餐次
    private String meal_type_name; //餐次名称

    /**
     * total_kcal is stored on its own and not derived from this list, and the list is held by
     * reference, so edits through getFoods change this object; null when never set.
     */
    private List<AppMealSuggestMealFoodEntity> foods;

    public int getTotal_kcal() {
        return total_kcal;
    }

    public void setTotal_kcal(int total_kcal) {
        this.total_kcal = total_kcal;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public String getMeal_type_name() {
        return meal_type_name;
    }

    public void setMeal_type_name(String meal_type_name) {
        this.meal_type_name = meal_type_name;
    }

    public List<AppMealSuggestMealFoodEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<AppMealSuggestMealFoodEntity> foods) {
        this.foods = foods;
    }

}
