/*
 * Response wrapping a single FoodDetailEntity under food, with plain accessors; food stays null
 * until set.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

public class ResponseFoodDetailEntity extends BaseResponse {
    private FoodDetailEntity food;

    public FoodDetailEntity getFood() {
        return food;
    }

    public void setFood(FoodDetailEntity food) {
        this.food = food;
    }
}
