/*
 * Single callback that hands a screen the loaded detail of one food item.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.FoodDetailEntity;

public interface FoodInstructionsView {
	public void onRefreshFoodInstructions(FoodDetailEntity entity);
}
