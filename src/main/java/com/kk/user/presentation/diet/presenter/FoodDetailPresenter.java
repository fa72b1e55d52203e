/*
 * Fetches the instructions for one food with request code 750. It passes only the food part of the
 * response to FoodInstructionsView, closing the loading dialog first. Errors close the dialog and
 * toast the message.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.FoodDetailRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.RequestFoodDetailEntity;
import com.kk.user.presentation.diet.model.ResponseFoodDetailEntity;
import com.kk.user.presentation.diet.view.FoodInstructionsView;
import com.kk.user.utils.DialogUtils;

/**
 * UI controller of the food instructions
 */
public class FoodDetailPresenter extends BasePresenter implements DataCallback<ResponseFoodDetailEntity> {

	private FoodInstructionsView view;
	private FoodDetailRequest foodDetailTask;

	public FoodDetailPresenter(FoodInstructionsView view) {
		this.view = view;
	}

	/**
	 * The task is created on first use and reused for later ids.
	 */
	public void onGetFoodInstructions(String foodId) {
		if (foodDetailTask == null) {
			foodDetailTask = new FoodDetailRequest();
		}
		foodDetailTask.execute(new RequestFoodDetailEntity(mTag, 750, this, foodId));
	}

	@Override
	public void destroy() {
		super.destroy();
		if (foodDetailTask != null) {
			foodDetailTask.unSubscribe(mTag);
			foodDetailTask = null;
		}
		// Once view is null, both callbacks skip all work, so a reply arriving after destroy
		// touches neither the dialog nor the view.
		view = null;
	}

	@Override
	public void onDataReady(ResponseFoodDetailEntity response) {
		if(view != null) {
			DialogUtils.closeLoadingDialog();
			// The rest of the response is not forwarded; getFood must be non-null for the view to
			// have anything to show.
			view.onRefreshFoodInstructions(response.getFood());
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
