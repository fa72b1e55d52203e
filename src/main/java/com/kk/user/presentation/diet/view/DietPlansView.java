/*
 * Callback contract that hands a screen a loaded diet plan list, or signals a failure that carries
 * no error details.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;

public interface DietPlansView {
	public void onGetDietPlansData(ResponseDietPlansListEntity entity);
	public void onGetDietPlansFailed();
  
}
