/*
 * Submits one meal record through DietRecordUploadTask with request code 690 and a typed callback.
 * On success, it closes the loading dialog and hands the response to FoodSubmitView. On failure,
 * it closes the dialog and toasts the message.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.DietRecordUploadTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.RequestUploadDietRecordEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.view.FoodSubmitView;
import com.kk.user.utils.DialogUtils;

/**
 * UI controller of the diet user record
 */
public class DietRecordPresenter extends BasePresenter implements DataCallback<ResponseUpLoadDietPlanEntity> {

	private FoodSubmitView view;
	private DietRecordUploadTask uploadTask;

	public DietRecordPresenter(FoodSubmitView view) {
		this.view = view;
	}

	/**
	 * index and submitData pass through unchanged. The task is created once and reused until
	 * destroy.
	 */
	public void onMealSubmit(int index, String submitData) {
		if (uploadTask == null) {
			uploadTask = new DietRecordUploadTask();
		}
		uploadTask.execute(new RequestUploadDietRecordEntity(mTag, 690, this, index, submitData));
	}

	@Override
	public void destroy() {
		super.destroy();
		if (uploadTask != null) {
			uploadTask.unSubscribe(mTag);
			uploadTask = null;
		}
	}

	@Override
	public void onDataReady(ResponseUpLoadDietPlanEntity response) {
		if(view != null) {
			DialogUtils.closeLoadingDialog();
			view.onFoodSubmitOk(response);
		}
	}

	@Override
	public void onDataError(int errCode, String msg) {
		if(view != null) {
			DialogUtils.closeLoadingDialog();
			ToastUtils.showToast(msg);
		}
	}
}
