/*
 * Single callback that tells a screen a food upload succeeded, passing the same response type used
 * for diet plan uploads.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

public interface FoodSubmitView {
	/**
	 * 食物上传成功
	 * @param responseUpLoadDietPlanEntity
	 */
	public void onFoodSubmitOk(
			 ResponseUpLoadDietPlanEntity responseUpLoadDietPlanEntity);
}
