/*
 * Wraps a list of FoodBriefEntity on top of BaseResponse; foods has package access besides its
 * accessors and stays null until set.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class FoodLibraryEntity extends BaseResponse {

    List<FoodBriefEntity> foods;

    public List<FoodBriefEntity> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodBriefEntity> foods) {
        this.foods = foods;
    }
}
