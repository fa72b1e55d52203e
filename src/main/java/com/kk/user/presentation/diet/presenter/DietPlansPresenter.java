/*
 * Loads the diet plan list one page at a time with request code 420. pageNo is reset to 1 on
 * refresh and advanced after each successful response, so a later non-refresh call fetches the
 * following page. Failures tell DietPlansView and toast the message.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.DietPlansApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.RequestDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;
import com.kk.user.presentation.diet.view.DietPlansView;

/**
 * UI controller of the diet plan
 */
public class DietPlansPresenter extends BasePresenter implements DataCallback {

	private DietPlansApi dietPlansTask;
	private DietPlansView view;
	/**
	 * This is the next page to request. It stays 0 until the first refresh sets it to 1.
	 */
	private int pageNo;

	public DietPlansPresenter(DietPlansView view) {
		this.view = view;
	}

	 /**
     * get the diet plan data, starting from the first page when refresh is set
     */

	public void onGetDietPlansData(boolean refresh) {
		if (dietPlansTask == null) {
			dietPlansTask = new DietPlansApi();
		}
		if(refresh) {
			pageNo = 1;
		}
		// The page is sent as text.
		dietPlansTask.execute(new RequestDietPlanEntity(mTag, 420, this, String.valueOf(pageNo)));
	}

	@Override
	public void destroy() {
		super.destroy();
		if (dietPlansTask != null) {
			dietPlansTask.unSubscribe(mTag);
			dietPlansTask = null;
		}
	}

	@Override
	public void onDataReady(BaseResponse response) {
		int requestCode = response.requestCode;
		switch (requestCode) {
		case 420:
			ResponseDietPlansListEntity dataEntity = (ResponseDietPlansListEntity) response;
			// Advanced only on success and before the view check, so a failed load retries the
			// same page. For example, a refresh sends "1", success makes it 2, and the next load
			// sends "2".
			pageNo ++;
			if (view != null) {
				view.onGetDietPlansData(dataEntity);
			}
			break;
		}
	}

	@Override
	public void onDataError(int errCode, String msg) {
		if (view != null) {
			// The page number is left unchanged here.
			view.onGetDietPlansFailed();
			ToastUtils.showToast(msg);
		}
	}
}
