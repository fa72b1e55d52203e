/*
 * Serves circle topic screens: it loads topic lists for a circle, class or user, a user's topic
 * index and curve data, and posts like, delete, complaint, detail and comment delete actions. Each
 * action stores the caller's item index in topicId and adds its own base, from 200000000 to
 * 600000000, to form the request code, so onDataReady can tell which action and item a reply
 * belongs to. List paging keeps the id of the last topic received and resets it on refresh. All
 * tasks are created up front and unsubscribed together in destroy.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CircleTopicListApi;
import com.kk.user.api.CommentDeleteApi;
import com.kk.user.api.PersonalTopicLoader;
import com.kk.user.api.TopicComplaintApi;
import com.kk.user.api.TopicDeleteApi;
import com.kk.user.api.TopicDetailTask;
import com.kk.user.api.TopicLikeRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CircleTopicListRequestEntity;
import com.kk.user.presentation.discovery.model.CommentDeleteRequestEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexRequestEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;
import com.kk.user.presentation.discovery.model.TopicComplaintAndDeleteRequestEntity;
import com.kk.user.presentation.discovery.model.TopicDetailRequestEntity;
import com.kk.user.presentation.discovery.model.TopicDetailResponseEntity;
import com.kk.user.presentation.discovery.model.TopicLikeRequestEntity;
import com.kk.user.presentation.discovery.view.CircleTopicView;
import com.kk.user.utils.DialogUtils;

public class TopicPresenter extends BasePresenter  implements DataCallback{
	/**
	 * Page of the latest list request, handed back to the view with the list reply.
	 */
	private int currentPage = 0;
	/**
	 * Item index of the action awaiting a reply, -1 when none; a second action posted before the
	 * first reply replaces it, so only one action is tracked at a time.
	 */
	private int topicId = -1;
	private CircleTopicView view;

	private ApiRequest circleListTask;
	private ApiRequest likeTask;
	private ApiRequest deleteTask;
	private ApiRequest complaintTask;
	private ApiRequest detailTask;
	private ApiRequest commentDeleteTask;
	private ApiRequest personalIndexTask;
	private ApiRequest curveTask;
	public String lastTopicId;
	private String pendingCommentId;
	private int pageSize = 100;
	
	public TopicPresenter(CircleTopicView view,int pageSize){
		this.circleListTask = new CircleTopicListApi();
		this.likeTask = new TopicLikeRequest();
		this.deleteTask = new TopicDeleteApi();
		this.complaintTask = new TopicComplaintApi();
		this.detailTask = new TopicDetailTask();
		this.commentDeleteTask = new CommentDeleteApi();
		this.personalIndexTask = new PersonalTopicLoader();
		this.curveTask = new CurveLoader();
		this.view = view;
		this.pageSize = pageSize;
	}
	
	/**
	 * The three list loaders share circleListTask and lastTopicId and differ only in whether a
	 * class or user filter is sent.
	 */
	public void getCircleTopicList(int requestCode,String firmUUID, int page,
			boolean isRefresh) {
		this.currentPage = page;
		if (isRefresh) {
			lastTopicId = null;
		}
		this.circleListTask.execute(new CircleTopicListRequestEntity(mTag,requestCode, this,
				firmUUID, lastTopicId, null, null, page));
	}
	
	public void getClassTopicList(int requestCode,String firmUUID, String classUUID,int page,
			boolean isRefresh) {
		this.currentPage = page;
		if (isRefresh) {
			lastTopicId = null;
		}
		this.circleListTask.execute(new CircleTopicListRequestEntity(mTag,requestCode, this,
				firmUUID, lastTopicId, classUUID, null, page));
	}
	
	public void getPersonalTopicList(int requestCode,String firmUUID,String userUUID,int page,
			boolean isRefresh) {
		this.currentPage = page;
		if (isRefresh) {
			lastTopicId = null;
		}
		this.circleListTask.execute(new CircleTopicListRequestEntity(mTag,requestCode, this,
				firmUUID, lastTopicId, null, userUUID, page));
	}
	
	public void getPersonalTopicIndex(String userId) {
		// Fixed code 1050 routes the reply to onPersonalTopicIndexOk.
		this.personalIndexTask.execute(new PersonalTopicIndexRequestEntity(mTag, 1050, this, userId));
	}
	
	// each action offsets the item index by its own base so the response can be matched back to the item
	public void postTopicLike(int requestCode,String topicId, int status,String userId) {
		this.topicId = requestCode;
		// Item 3 is sent as 200000003 and matched in onDataReady as 200000000 + topicId.
		this.likeTask.execute(new TopicLikeRequestEntity(mTag,200000000 + requestCode, this, topicId, status,userId));
	}

	public void postDeleteTopic(int requestCode,String topicId) {
		this.topicId = requestCode;
		this.deleteTask.execute(new TopicComplaintAndDeleteRequestEntity(mTag,300000000 + requestCode, this, topicId));
	}
	
	public void complaintTopic(int requestCode,String topicId) {
		this.topicId = requestCode;
		this.complaintTask.execute(new TopicComplaintAndDeleteRequestEntity(mTag,400000000 + requestCode, this, topicId));
	}
	public void getTopicDetail(int requestCode,String topicId) {
		this.topicId = requestCode;
		this.detailTask.execute(new TopicDetailRequestEntity(mTag,500000000 + requestCode, this, topicId));
	}

	public void postCommentDelete(int requestCode,String topicId, String commentId) {
		this.topicId = requestCode;
		// Kept so the delete reply can tell the view which comment was removed.
		this.pendingCommentId = commentId;
		this.commentDeleteTask.execute(new CommentDeleteRequestEntity(mTag,600000000 + requestCode, this, topicId,
				commentId));
	}
	
	public void getCurve() {
		// Carries no item index; 700000000 is matched exactly.
		this.curveTask.execute(new BaseRequest(mTag, 700000000,this));
	}
	
	@Override
	public void destroy() {
		view = null;
		circleListTask.unSubscribe(mTag);
		likeTask.unSubscribe(mTag);
		deleteTask.unSubscribe(mTag);
		complaintTask.unSubscribe(mTag);
		detailTask.unSubscribe(mTag);
		commentDeleteTask.unSubscribe(mTag);
		personalIndexTask.unSubscribe(mTag);
		curveTask.unSubscribe(mTag);
		circleListTask = null;
		likeTask = null;
		deleteTask = null;
		complaintTask = null;
		detailTask = null;
		commentDeleteTask = null;
		personalIndexTask = null;
		curveTask = null;
	}

	@Override
	public void onDataReady(BaseResponse entity) {
		// A reply after destroy is dropped before the dialog is touched.
		if (view == null) {
			return;
		}
		DialogUtils.closeLoadingDialog();
		// Matching uses the current topicId, so a reply to an action whose index has since been
		// replaced falls through these branches.
		if (entity.requestCode == (200000000 + topicId)) {
			view.onLikeTopicOk(topicId, ((SubmitEntity) entity).submit);
			
		} else if (entity.requestCode == (300000000 + topicId)) {
			view.onDeleteTopicOk(topicId, ((SubmitEntity) entity).submit);
			
		}else if (entity.requestCode == (400000000 + topicId)) {
			view.onComplaintTopicOk(topicId, ((SubmitEntity) entity).submit);
		}else if (entity.requestCode == 50 || entity.requestCode == 51) {
			CircleEntity circle = (CircleEntity) entity;
			view.onGetedCircleList(circle.requestCode, entity.requestCode == 50, circle, currentPage,circle.topic_share_text,
					circle.topic_share_title,circle.topic_share_url);
			if (circle.topics != null && circle.topics.size() > 0) {
				lastTopicId = circle.topics.get(circle.topics.size() - 1).id;
			}
		} else if (entity.requestCode == (500000000 + topicId)) {
			TopicDetailResponseEntity topicEntity = (TopicDetailResponseEntity) entity;
			// The single topic is wrapped in a new CircleEntity so the detail reuses the list
			// callback as page 1, with the item index given as the request code; this relies on a
			// new CircleEntity having a ready topics list.
			CircleEntity circle = new CircleEntity();
			if(topicEntity.topic == null){
				view.onGetTopicDetailError();
			}else{
				circle.topics.add(topicEntity.topic);
				view.onGetedCircleList(topicId, true, circle, 1, null, null, null);
			}
			
		}else if (entity.requestCode == (600000000 + topicId)) {
			view.onDeleteCommentOk(topicId, this.pendingCommentId, ((SubmitEntity) entity).submit);
			this.pendingCommentId = null;
		}else if (1050 == (entity.requestCode)){
			view.onPersonalTopicIndexOk((PersonalTopicIndexResponseEntity)entity);
		} else if (entity.requestCode == (700000000 )) {
			CurveEntity curve = (CurveEntity)entity;
			view.onCurve(curve);
		}
		// Cleared only after the response to the current action has been handled.
		int actionBase = entity.requestCode - topicId;
		// With topicId 3, a like reply 200000003 gives 200000000, a multiple of 100000000 within
		// the action range, so the index is cleared; a list reply with code 50 gives 47 and leaves
		// it set.
		if (actionBase % 100000000 == 0 && actionBase >= 200000000 && actionBase <= 600000000) {
			topicId = -1;
		}
	}

	@Override
	public void onDataError(int status, String msg) {
		if (view != null) {
			// Every failure goes to onGetCirclerError whatever the request, and topicId is left as
			// it was.
			view.onGetCirclerError(msg);
			DialogUtils.closeLoadingDialog();
		}
	}

}
