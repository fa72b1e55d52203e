/*
 * Loads the discovery index with fixed request code 310 and hands the reply to the view, closing
 * the loading dialog. The task is created in the constructor and released in destroy, after which
 * replies are ignored.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.TopicIndexApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;
import com.kk.user.presentation.discovery.view.TopicIndexView;
import com.kk.user.utils.DialogUtils;

public class DiscoveryIndexPresenter extends BasePresenter implements DataCallback{
	private TopicIndexView view;
	private TopicIndexApi discoveryIndexTask;
	
	public DiscoveryIndexPresenter(TopicIndexView view){
		this.view = view;
		discoveryIndexTask = new TopicIndexApi();
	}

	@Override
	public void destroy() {
		discoveryIndexTask.unSubscribe(mTag);
		view = null;
		discoveryIndexTask = null;
	}

	public void getDiscoveryIndex() {
		discoveryIndexTask.execute(new BaseRequest(mTag,310, this));
	}
	
	
	@Override
	public void onDataReady(BaseResponse entity) {
		if(view == null)return;
		DialogUtils.closeLoadingDialog();
		view.onGetTopicIndex((TopicIndexEntity)entity);
	}

	@Override
	public void onDataError(int status, String msg) {
		if(view == null)return;
		// A failure only closes the dialog; the view is not told and the message is dropped.
		DialogUtils.closeLoadingDialog();
		
	}

}
