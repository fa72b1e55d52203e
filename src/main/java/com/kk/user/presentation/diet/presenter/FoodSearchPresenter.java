/*
 * Runs food search, search history retrieval and history deletion through three lazily created
 * tasks. They use request codes 720, 730 and 740, all answered in onDataReady. Search is paged
 * through pageNo, which is reset when loadMore is false and advanced on each successful 720
 * response. The keyword of the latest deletion is kept so the 740 reply can tell the view what was
 * removed. destroy unsubscribes all three tasks and drops the view, which makes late replies
 * no-ops.
 */
package com.kk.user.presentation.diet.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.DeleteHistoryApi;
import com.kk.user.api.FoodSearchRequest;
import com.kk.user.api.SearchHistoryTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.diet.model.RequestDeleteSearchEntity;
import com.kk.user.presentation.diet.model.RequestFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseDeleteSearchEntity;
import com.kk.user.presentation.diet.model.ResponseFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseSearchHistroyEntity;
import com.kk.user.presentation.diet.view.FoodSearchView;
import com.kk.user.utils.DialogUtils;

/**
 * UI controller of the food search
 */
public class FoodSearchPresenter extends BasePresenter implements DataCallback {

	private FoodSearchRequest foodSearchTask;
	private SearchHistoryTask searchHistoryTask;
	private DeleteHistoryApi deleteSearchTask;
	private FoodSearchView view;
	/**
	 * The keyword from the most recent deletion request, or null after a delete-all. It is read
	 * back when the 740 reply arrives.
	 */
	private String keyword;
	private int pageNo;

	public FoodSearchPresenter(FoodSearchView view) {
		this.view = view;
	}

	/**
	 * The search keyword is not stored, so a load-more call must pass the same keyword to continue
	 * the same result list.
	 */
	public void onGetFoodSearch(String keyword, boolean loadMore) {
		if (foodSearchTask == null) {
			foodSearchTask = new FoodSearchRequest();
		}
		if (!loadMore) {
			pageNo = 1;
		}
		foodSearchTask.execute(new RequestFoodSearchEntity(mTag, 720, this, pageNo, keyword));
	}

	public void onGetFoodSearchHistory() {
		if (searchHistoryTask == null) {
			searchHistoryTask = new SearchHistoryTask();
		}
		// A plain BaseRequest carries only the tag, code and callback; history needs no
		// parameters.
		searchHistoryTask.execute(new BaseRequest(mTag, 730, this));
	}

	public void onRemoveSearchHistory(String keyword, boolean deleteAll) {
		if (deleteSearchTask == null) {
			deleteSearchTask = new DeleteHistoryApi();
		}
		if(deleteAll) {
			// Delete-all sends an empty keyword with the flag set, and the view is later told null
			// as the removed keyword.
			this.keyword = null;
			deleteSearchTask.execute(new RequestDeleteSearchEntity(mTag, 740, this, "", deleteAll));
		} else {
			this.keyword = keyword;
			deleteSearchTask.execute(new RequestDeleteSearchEntity(mTag, 740, this, this.keyword, deleteAll));
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		if (foodSearchTask != null) {
			foodSearchTask.unSubscribe(mTag);
			foodSearchTask = null;
		}
		if (searchHistoryTask != null) {
			searchHistoryTask.unSubscribe(mTag);
			searchHistoryTask = null;
		}
		if (deleteSearchTask != null) {
			deleteSearchTask.unSubscribe(mTag);
			deleteSearchTask = null;
		}
		view = null;
	}

	@Override
	public void onDataReady(BaseResponse response) {
		int requestCode = response.requestCode;
		switch (requestCode) {
		case 720:
			// Advanced before the view check; search page 1 succeeding makes the next loadMore
			// request page 2.
			pageNo++;
			ResponseFoodSearchEntity foodSearchEntity = (ResponseFoodSearchEntity) response;
			if (view != null) {
				DialogUtils.closeLoadingDialog();
				view.onRefreshFoodSearchResult(foodSearchEntity.getFoods());
			}
			break;
		case 730:
			ResponseSearchHistroyEntity responseSearchHistroyEntity = (ResponseSearchHistroyEntity) response;
			if (view != null) {
				DialogUtils.closeLoadingDialog();
				// The history list is copied to a String array for the view.
				view.onRefreshFoodSearchHistory(responseSearchHistroyEntity.getQword().toArray(new String[0]));
			}
			break;
		case 740:
			ResponseDeleteSearchEntity deleteSearchEntity = (ResponseDeleteSearchEntity) response;
			if (view != null) {
				DialogUtils.closeLoadingDialog();
				// This reports whatever keyword the latest onRemoveSearchHistory call stored,
				// together with the server's ok flag.
				view.onRemoveSearchHistory(keyword, deleteSearchEntity.isOk());
			}
			break;
		}
	}

	@Override
	public void onDataError(int errCode, String msg) {
		// Errors from any of the three requests share this handler and carry no request code.
		if (view != null) {
			DialogUtils.closeLoadingDialog();
			ToastUtils.showToast(msg);
		}
	}
}
