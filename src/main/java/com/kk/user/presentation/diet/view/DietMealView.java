/*
 * Callback contract through which a diet screen receives its own diet data, one month of calendar
 * data and the result of submitting meal data.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

public interface DietMealView {
	public void onGetedMyDietData(ResponseMyDietEntity entity);
	public void onGetedDietMonthData(DietCalendarEntity entity);
	public void onSubmitedMealData(ResponseUpLoadDietPlanEntity entity);
}
