/*
 * Single callback that refreshes a screen with a list of brief food entries.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.FoodBriefEntity;

import java.util.List;

public interface FoodLibraryView {
	public void onRefreshFoodLibraryList(List<FoodBriefEntity> datas);
}
