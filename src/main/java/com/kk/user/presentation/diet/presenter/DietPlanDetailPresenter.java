/*
 * Drives the diet plan detail screen through three network tasks, each created on first use and
 * then reused. Each request carries mTag, this presenter as callback, and a request code: 430 for
 * plan detail, 440 for one day's detail, 450 to upload the chosen plan. onDataReady switches on
 * the code the response carries, casts to the matching response type and forwards it to
 * PlanDetailView. destroy unsubscribes every task that was created under mTag and drops it.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.DietPlanDayApi;
import com.kk.user.api.DietPlanDetailLoader;
import com.kk.user.api.UploadDietPlanTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.RequestDietPlanDayEntity;
import com.kk.user.presentation.diet.model.RequestPlanDetailEntity;
import com.kk.user.presentation.diet.model.RequestUploadDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseDiePlanDayEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.view.PlanDetailView;
import com.kk.user.utils.DialogUtils;

/**
 * UI controller of the diet plan detail
 */
public class DietPlanDetailPresenter extends BasePresenter implements DataCallback {

	/**
	 * These are null until first use and again after destroy, so a call after destroy creates a
	 * new task.
	 */
	private DietPlanDetailLoader planDetailTask;
	private DietPlanDayApi planDayTask;
	private UploadDietPlanTask uploadPlanTask;
	private PlanDetailView view;

	public DietPlanDetailPresenter(PlanDetailView view) {
		this.view = view;
	}

	@Override
	public void destroy() {
		super.destroy();
		if (planDetailTask != null) {
			planDetailTask.unSubscribe(mTag);
			planDetailTask = null;
		}
		if(planDayTask != null) {
			planDayTask.unSubscribe(mTag);
			planDayTask = null;
		}
		if(uploadPlanTask != null) {
			uploadPlanTask.unSubscribe(mTag);
			uploadPlanTask = null;
		}
	}

	 /**
     * get the diet plan detail data
     */
	public void onGetPlanDetailData(String planId) {
		if (planDetailTask == null) {
			planDetailTask = new DietPlanDetailLoader();
		}
		// 430 must match the case in onDataReady, or the response is silently ignored.
		planDetailTask.execute(new RequestPlanDetailEntity(mTag, 430, this, planId));
	}

	/**
	 * get the plan detail of the day
	 */
	public void onGetPlanEverydayDetailData(String planId, int day) {
		if (planDayTask == null) {
			planDayTask = new DietPlanDayApi();
		}
		// The day goes out as text, so day 3 becomes "3"; the response's dayno is parsed back to
		// an int when handled.
		planDayTask.execute(new RequestDietPlanDayEntity(mTag, 440, this, planId, String.valueOf(day)));
	}

	/**
	 * upload the chosen diet plan
	 */
	public void onSetPlan(String planId, String Title) {
		if (uploadPlanTask == null) {
			uploadPlanTask = new UploadDietPlanTask();
		}
		// Title is sent alongside planId; request code 450 routes the reply to the upload branch.
		uploadPlanTask.execute(new RequestUploadDietPlanEntity(mTag, 450, this, planId, Title));
	}

	@Override
	public void onDataReady(BaseResponse response) {
		ResponsePlanDetailEntity responseEntity;
		ResponseDiePlanDayEntity responseDayEntity;
		// Codes without a case fall through the switch and are ignored.
		int requestCode = response.requestCode;
		switch (requestCode) {
		case 430:
			responseEntity = (ResponsePlanDetailEntity) response;
			if (view != null) {
				view.onGetedPlanDetail(responseEntity);
			}
			break;
		case 440:
			responseDayEntity = (ResponseDiePlanDayEntity) response;
			if (view != null) {
				// Integer.parseInt throws NumberFormatException if dayno is null or not a plain
				// integer.
				view.onGetedPlanEverydayDetail(Integer.parseInt(responseDayEntity.getDayno()),
						responseDayEntity.getMeal_day_detail());
			}
			break;
		case 450:
			ResponseUpLoadDietPlanEntity responseUpLoadDietPlanEntity = (ResponseUpLoadDietPlanEntity)response;
			if(view != null) {
				// Only the upload branch closes the loading dialog and toasts on success; the 430
				// and 440 branches leave the dialog alone.
				DialogUtils.closeLoadingDialog();
				ToastUtils.showToast(KKApplication.getApp().getString(R.string.upload_diet_success));
				view.onSetedPlan(responseUpLoadDietPlanEntity);
			}
			break;
		}
	}

	@Override
	public void onDataError(int errCode, String msg) {
		// Failures from all three requests arrive here without a request code. Each closes the
		// dialog and toasts the message, with no view callback.
		if (view != null) {
			DialogUtils.closeLoadingDialog();
			ToastUtils.showToast(msg);
		}
	}
}
