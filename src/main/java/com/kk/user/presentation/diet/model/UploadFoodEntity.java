/*
 * foods starts as an empty list, so addFoodBean works right away, and an untouched instance sends
 * an empty list instead of null. meal_type is set separately and stays 0 until set.
 */
package com.kk.user.presentation.diet.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The foods of one meal that are recorded, sent as JSON with the meal type.
 */
public class UploadFoodEntity {
    public int meal_type;
    public List<FoodEntity> foods = new ArrayList<>();

    public void setMeal_type(int meal_type) { this.meal_type = meal_type; }
    public List<FoodEntity> getFoods() { return foods; }
    public void addFoodBean(FoodEntity food) { foods.add(food); }
}
