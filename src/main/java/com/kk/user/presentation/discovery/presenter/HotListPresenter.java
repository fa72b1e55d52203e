/*
 * Loads the hot topic list in pages and passes each reply to the view, keeping lastId, the id of
 * the last article received, as the cursor for the next request. A forced refresh clears the
 * cursor, and destroy drops the view and unsubscribes the task so later replies are ignored.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.HotTopicListRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicRequestEntity;
import com.kk.user.presentation.discovery.view.HotTopicListView;

public class HotListPresenter extends BasePresenter  implements DataCallback{
	private HotTopicListView view;
	private HotTopicListRequest hotListTask;
	public String lastId;
	
	public HotListPresenter(HotTopicListView view){
		this.hotListTask = new HotTopicListRequest();
		this.view = view;
	}
	
	public void getHotList(boolean isForceRefresh,int requestCode,int page,int count) {
		if (isForceRefresh) {
			lastId = null;
		}

		this.hotListTask.execute(new HotTopicRequestEntity(mTag, requestCode, this, page,
				count, lastId));
	}
	
	@Override
	public void destroy() {
		super.destroy();
		view = null;
		hotListTask.unSubscribe(mTag);
		hotListTask = null;
	}

	@Override
	public void onDataReady(BaseResponse entity) {
		if (view == null)
			return;
		// Only codes 1180 and 1181 are handled, with 1180 passed as true; the cursor moves only
		// when the reply has at least one article.
		if (entity.requestCode == 1180 || entity.requestCode == 1181) {
			HotTopicListResponseEntity data = (HotTopicListResponseEntity) entity;
			view.onGetHotListOk(entity.requestCode == 1180, data);
			if (data != null && data.all_articles!=null && data.all_articles.size() > 0) {
				lastId = data.all_articles.get(data.all_articles.size() - 1).id;
			}
		}
	}

	@Override
	public void onDataError(int status, String msg) {
		if (view == null)
			return;
		view.onGetHotFailed(msg);
	}

}
