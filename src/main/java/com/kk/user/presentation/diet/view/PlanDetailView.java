/*
 * Callbacks for a diet plan detail screen: the plan itself, one day's meals tagged with the index
 * of the request that fetched them, and the result of setting the plan.
 */
package com.kk.user.presentation.diet.view;

import com.kk.user.presentation.diet.model.MealInfoEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

import java.util.List;

public interface PlanDetailView {
	public void onGetedPlanDetail(ResponsePlanDetailEntity entity);
	public void onGetedPlanEverydayDetail(int requestIndex,List<MealInfoEntity> meals);
	public void onSetedPlan(ResponseUpLoadDietPlanEntity responsePlanEntity);
}
