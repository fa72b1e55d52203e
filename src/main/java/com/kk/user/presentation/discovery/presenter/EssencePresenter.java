/*
 * Loads essence topics for a category page by page and passes each page, with its share text,
 * title and url, to the view. Paging sends lastId, the id of the last topic in the previous reply,
 * and a forced refresh clears it. destroy drops the view and unsubscribes the task so later
 * replies are ignored.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.EssenceTopicListApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.EssenceListRequestEntity;
import com.kk.user.presentation.discovery.view.EssenceView;

public class EssencePresenter extends BasePresenter  implements DataCallback{
	private EssenceView view;
	private EssenceTopicListApi essenceListTask;
	public String lastId;
	
	public EssencePresenter(EssenceView view){
		this.essenceListTask = new EssenceTopicListApi();
		this.view = view;
	}
	
	public void getEssenceList(boolean isForceRefresh,int requestCode,String categoryId,int page,
			String firmUUID) {
		if (isForceRefresh) {
			lastId = null;
		}
		this.essenceListTask.execute(new EssenceListRequestEntity(mTag, requestCode, this,
				categoryId, lastId, page, firmUUID));
	}
	
	@Override
	public void destroy() {
		super.destroy();
		view = null;
		essenceListTask.unSubscribe(mTag);
		essenceListTask = null;
	}

	@Override
	public void onDataReady(BaseResponse entity) {
		if (view == null)
			return;
		// Only codes 1240 and 1241 are handled; 1240 reaches the view with the flag true, and the
		// cursor advances only on a non-empty page.
		if (entity.requestCode == 1240 || entity.requestCode == 1241) {
			CircleEntity circle = (CircleEntity) entity;
			view.onGetEssenceOk(entity.requestCode == 1240, circle,circle.topic_share_text,
					circle.topic_share_title,circle.topic_share_url);
			if (circle.topics != null && circle.topics.size() > 0) {
				lastId = circle.topics.get(circle.topics.size() - 1).id;
			}
		}
	}

	@Override
	public void onDataError(int status, String msg) {
		if (view == null)
			return;
		view.onGetEssenceFailed(msg);
	}

}
