/*
 * Response holding a list of FoodBriefEntity under foods, the same element type that
 * FoodLibraryEntity uses, with plain accessors and no checks.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseFoodSearchEntity extends BaseResponse {
    private List<FoodBriefEntity> foods;

    public List<FoodBriefEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodBriefEntity> foods) {
        this.foods = foods;
    }
}
