/*
 * meal_type is a plain int with no range check, so values outside 1 to 4 pass through. foods
 * reuses FoodEntity and is null when the field is missing.
 */
package com.kk.user.presentation.diet.model;

import java.util.List;

/**
 * One meal of a plan's day: its type (1 breakfast, 2 lunch, 3 snack, 4 dinner) and its foods.
 */
public class MealInfoEntity {
    public int meal_type;
    public List<FoodEntity> foods;

    public int getMeal_type() { return meal_type; }
    public List<FoodEntity> getFoods() { return foods; }
}
