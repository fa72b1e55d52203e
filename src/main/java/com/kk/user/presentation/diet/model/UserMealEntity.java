/*
 * Represents one user meal: an id, an int meal_type with its meal_type_name string, an int log, a
 * float total_kcal and a list of FoodEntity items. total_kcal is stored as given and is never
 * computed from the foods' kCal values, so it can differ from their sum. foods may be null until
 * set.
 */
package com.kk.user.presentation.diet.model;

import java.util.List;

public class UserMealEntity {

    private List<FoodEntity> foods;
    private String id;
    private int meal_type;
    private String meal_type_name;
    private int log;
    private float total_kcal;

    public List<FoodEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodEntity> foods) {
        this.foods = foods;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getLog() {
        return log;
    }

    public void setLog(int log) {
        this.log = log;
    }

    public float getTotal_kcal() {
        return total_kcal;
    }

    public void setTotal_kcal(float total_kcal) {
        this.total_kcal = total_kcal;
    }
}
