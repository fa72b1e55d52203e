/*
 * Pages through the food library for a food type with request code 710. pageNo restarts at 1 when
 * loadMore is false and is incremented after each successful response. Each page's food list goes
 * to FoodLibraryView. destroy unsubscribes the task and drops the view, so late replies are
 * skipped.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.FoodLibraryRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.FoodLibraryEntity;
import com.kk.user.presentation.diet.model.RequestFoodLibraryEntity;
import com.kk.user.presentation.diet.view.FoodLibraryView;
import com.kk.user.utils.DialogUtils;

/**
 * UI controller of the diet food library
 */
public class FoodLibraryPresenter extends BasePresenter implements DataCallback {

	private FoodLibraryRequest foodLibraryTask;
	private FoodLibraryView view;
	/**
	 * This is the next page to request. It stays 0 until the first call without loadMore.
	 */
	private int pageNo;

	public FoodLibraryPresenter(FoodLibraryView view) {
		this.view = view;
	}

	/**
	 * foodTypeId is not stored, so a load-more call must pass the same type again to continue the
	 * same list.
	 */
	public void onGetMyCourseList(int foodTypeId, boolean loadMore) {
		if(foodLibraryTask == null) {
			foodLibraryTask = new FoodLibraryRequest();
		}
		if(!loadMore) {
			pageNo = 1;
		}
		foodLibraryTask.execute(new RequestFoodLibraryEntity(mTag, 710, this, foodTypeId, pageNo));
	}

	@Override
	public void destroy() {
		super.destroy();
		if(foodLibraryTask != null) {
			foodLibraryTask.unSubscribe(mTag);
			foodLibraryTask = null;
		}
		view = null;
	}

	@Override
	public void onDataReady(BaseResponse response) {
		int requestCode = response.requestCode;
		switch (requestCode) {
		case 710:
			// Advanced before the view check. A first load sends page 1, success makes it 2, and
			// the next loadMore call requests page 2.
			pageNo++;
			FoodLibraryEntity courseListEntity = (FoodLibraryEntity) response;
			if(view != null) {
				DialogUtils.closeLoadingDialog();
				view.onRefreshFoodLibraryList(courseListEntity.getFoods());
			}
			break;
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
