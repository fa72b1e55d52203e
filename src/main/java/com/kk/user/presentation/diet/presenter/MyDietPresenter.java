/*
 * Drives the diet report screen with three lazily created tasks. They use request code 550 for one
 * day's diet, 700 for a month's calendar and 690 for a meal record upload. onDataReady closes the
 * loading dialog for every response, then routes by request code to DietMealView. destroy
 * unsubscribes each task and drops the view. Because the dialog close and the error toast sit
 * outside the view checks, they still run after destroy.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.DietCalendarApi;
import com.kk.user.api.DietRecordUploadTask;
import com.kk.user.api.MyDietPlanRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.RequestDietCalendarEntity;
import com.kk.user.presentation.diet.model.RequestMyDietEntity;
import com.kk.user.presentation.diet.model.RequestUploadDietRecordEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.view.DietMealView;
import com.kk.user.utils.DialogUtils;

/**
 * UI controller of the diet today report
 */
public class MyDietPresenter extends BasePresenter implements DataCallback {

	private MyDietPlanRequest myDietTask;
	private DietCalendarApi calendarTask;
	private DietRecordUploadTask uploadTask;
	private DietMealView view;

	public MyDietPresenter(DietMealView view) {
		this.view = view;
	}

	@Override
	public void destroy() {
		super.destroy();
		if (myDietTask != null) {
			myDietTask.unSubscribe(mTag);
			myDietTask = null;
		}
		if (uploadTask != null) {
			uploadTask.unSubscribe(mTag);
			uploadTask = null;
		}
		if(calendarTask != null) {
			calendarTask.unSubscribe(mTag);
			calendarTask = null;
		}
		view = null;
	}

	public void onGetMyDietData(String date) {
		if (myDietTask == null) {
			myDietTask = new MyDietPlanRequest();
		}
		// The date string is sent as given; its format is whatever the caller supplies.
		myDietTask.execute(new RequestMyDietEntity(mTag, 550, this, date));
	}

	public void onGetDietMonthData(String month) {
		if(calendarTask == null) {
			calendarTask = new DietCalendarApi();
		}
		// The month string is sent as given; code 700 routes the reply to the calendar branch.
		calendarTask.execute(new RequestDietCalendarEntity(mTag, 700, this, month));
	}

	public void onSubmitMeal(int index, String submitData) {
		if (uploadTask == null) {
			uploadTask = new DietRecordUploadTask();
		}
		// This uses the same upload task type and code 690 as DietRecordPresenter, but routes the
		// reply to DietMealView.
		uploadTask.execute(new RequestUploadDietRecordEntity(mTag, 690, this, index, submitData));
	}

	@Override
	public void onDataReady(BaseResponse response) {
		// Closed before the switch, so every reply dismisses the dialog, including codes without a
		// case and replies after destroy.
		DialogUtils.closeLoadingDialog();
		switch (response.requestCode) {
		case 550:
			ResponseMyDietEntity entity = (ResponseMyDietEntity) response;
			if (view != null) {
				view.onGetedMyDietData(entity);
			}
			break;
		case 700:
			DietCalendarEntity calendarEntity = (DietCalendarEntity) response;
			if(view != null) {
				view.onGetedDietMonthData(calendarEntity);
			}
			break;
		case 690:
			if(view != null) {
				// The cast is inline because this branch only forwards the response.
				view.onSubmitedMealData((ResponseUpLoadDietPlanEntity)response);
			}
			break;
		}
	}

	@Override
	public void onDataError(int errCode, String msg) {
		// There is no view check here, so the toast and dialog close also happen after destroy.
		ToastUtils.showToast(msg);
		DialogUtils.closeLoadingDialog();
	}
}
