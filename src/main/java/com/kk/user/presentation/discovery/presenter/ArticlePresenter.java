/*
 * Drives an article or hot topic detail screen by issuing list, detail, like, comment delete and
 * complaint requests and routing each reply back to the view by its request code. Every task
 * subscribes under mTag from the base presenter, and destroy unsubscribes each one and drops the
 * view so later replies are ignored. The comment list pages by remembering the last comment id of
 * each reply; a forced refresh clears it so the next request starts from the beginning.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ArticleComplaintApi;
import com.kk.user.api.ArticleDetailTask;
import com.kk.user.api.HotCommentDeleteRequest;
import com.kk.user.api.HotTopicDetailListRequest;
import com.kk.user.api.HotTopicLikeRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.ArticleComplaintRequestEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailRequestEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.HotCommentDeleteRequestEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListRequestEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicLikeRequestEntity;
import com.kk.user.presentation.discovery.view.HotTopicDetailView;

public class ArticlePresenter extends BasePresenter  implements DataCallback{
	private HotTopicDetailView view;
	private HotTopicDetailListRequest topicDetailListTask;
	/**
	 * Paging cursor: the id of the last comment in the most recent list reply, or null to ask from
	 * the start.
	 */
	public String lastCommentId;
	/**
	 * Comment id of the latest delete, handed back to the view with its result; posting another
	 * delete before the reply replaces it.
	 */
	private String pendingCommentId;
	private HotCommentDeleteRequest commentDeleteTask;
	/**
	 * Caller's code for the latest delete, -1 until one is posted; onDataReady matches delete
	 * replies against it.
	 */
	private int commentDeleteRequestId = -1;
	private HotTopicLikeRequest likeTask;
	private ArticleDetailTask articleDetailTask;
	private ArticleComplaintApi complaintTask;
	public ArticlePresenter(HotTopicDetailView view){
		// Only the list task is created here; the others are built on first use, so destroy checks
		// them for null.
		this.topicDetailListTask = new HotTopicDetailListRequest();
		this.view = view;
	}
	
	public void doArticleComplain(String articleId,String complainContent){
		
		if(complaintTask == null){
			complaintTask = new ArticleComplaintApi();
		}
		
		// Fixed code 1350 routes the reply to onCommentComplainOk.
		complaintTask.execute(new ArticleComplaintRequestEntity(mTag, 1350, this, articleId, complainContent));
	}
	
	public void getArticleDetail(String articleId){
		if(articleDetailTask == null){
			articleDetailTask = new ArticleDetailTask();
		}
		articleDetailTask.execute(new ArticleDetailRequestEntity(mTag, 1220, this, articleId));
	}
	
	public void postLike(String entityId,String entityId2,int status){
		if(likeTask == null){
			likeTask = new HotTopicLikeRequest();
		}
		likeTask.execute(new HotTopicLikeRequestEntity(mTag, 1210, this, entityId, entityId2, status));
	}
	
	public void postCommentDelete(int requestCode,String articleId, String commentId) {
		// The code is offset by 100000000 to keep delete replies apart from the fixed codes;
		// request code 5 is sent as 100000005 and matched as commentDeleteRequestId + 100000000.
		this.commentDeleteRequestId = requestCode;
		this.pendingCommentId = commentId;
		if(commentDeleteTask == null){
			commentDeleteTask = new HotCommentDeleteRequest();
		}
		
		this.commentDeleteTask.execute(new HotCommentDeleteRequestEntity(mTag,requestCode + 100000000, this, articleId,
				commentId));
	}
	/**
	 * requestCode must be 1190 or 1191 for onDataReady to handle the reply; the page is sent
	 * alongside the lastCommentId cursor.
	 */
	public void getTopicDetailList(boolean isForceRefresh,int requestCode,String firmUUID,int page) {
		if (isForceRefresh) {
			lastCommentId = null;
		}
		this.topicDetailListTask.execute(new HotTopicDetailListRequestEntity(mTag, requestCode, this, firmUUID, lastCommentId, page));
	}
	
	@Override
	public void destroy() {
		super.destroy();
		view = null;
		topicDetailListTask.unSubscribe(mTag);
		topicDetailListTask = null;
		if(commentDeleteTask != null){
			commentDeleteTask.unSubscribe(mTag);
			commentDeleteTask = null;
		}
		
		if(likeTask != null){
			likeTask.unSubscribe(mTag);
			likeTask = null;
		}
		
		if(articleDetailTask != null){
			articleDetailTask.unSubscribe(mTag);
			articleDetailTask = null;
		}
		if(complaintTask != null){
			complaintTask.unSubscribe(mTag);
			complaintTask = null;
		}
	}

	@Override
	public void onDataReady(BaseResponse entity) {
		// Replies arriving after destroy find the view null and are dropped.
		if (view == null)
			return;
		// 1190 reaches the view with the flag true, 1191 with false.
		if (entity.requestCode == 1190 || entity.requestCode == 1191) {
			HotTopicDetailListResponseEntity data = (HotTopicDetailListResponseEntity)entity;
			view.onGetHotTopicDetailOk(entity.requestCode == 1190, data);
			if (data.comments != null && data.comments.size() > 0) {
				// The cursor moves only when the reply has comments, so after an empty page the
				// next request asks from the same point.
				lastCommentId = String.valueOf(data.comments.get(data.comments.size() - 1).topic_comment_uuid);
			}
		}else if (entity.requestCode == (this.commentDeleteRequestId + 100000000)) {
			view.onDeleteCommentOk(commentDeleteRequestId, this.pendingCommentId, ((SubmitEntity) entity).submit);
			this.pendingCommentId = null;
		}else if (1210 == (entity.requestCode)){
			view.onLikeOk((SubmitEntity)entity);
		} else if (1220 == (entity.requestCode)) {
			view.onArticleDetailOk((ArticleDetailResponseEntity) entity);
		} else if (1350 == (entity.requestCode)) {
			view.onCommentComplainOk((SubmitEntity) entity);
		}
	}

	@Override
	public void onDataError(int status, String msg) {
		if (view == null)
			return;
		// Every failure, whichever request it came from, is reported as a topic detail failure;
		// the status code is not used.
		view.onGetHotTopicDetailFailed(msg);
	}

}
