/*
 * Submits a comment and passes the result to the view, closing the loading dialog on every
 * successful reply. The request code is offset by 100000 and stored so only the reply to the
 * latest submission reaches the view, while errors are shown as a toast. The task is created on
 * first submit, and destroy drops the view and unsubscribes it.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.common.utils.ToastUtils;
import com.kk.user.api.SubmitCommentTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.presentation.discovery.model.SubmitCommentRequestEntity;
import com.kk.user.presentation.discovery.view.CommentSubmitView;
import com.kk.user.utils.DialogUtils;

public class CommentSubmitPresenter  extends BasePresenter implements DataCallback{
	private SubmitCommentTask commentSubmitTask;
	private int commentRequestCode = -1;
	private CommentSubmitView view;
	
	public CommentSubmitPresenter(CommentSubmitView view){
		this.view = view;
	}
	
	@Override
	public void destroy() {
		view = null;
		if(commentSubmitTask != null){
			commentSubmitTask.unSubscribe(mTag);
			commentSubmitTask = null;
		}
		
	}

	
	public void submitComment(int requestCode,int circleId,String content,String imgUrl,String userId,String entityId,String entityType,String receiverId) {
		// Request code 7 is sent and remembered as 100007; a reply carrying any other code closes
		// the dialog but is not passed on.
		this.commentRequestCode = 100000 + requestCode;
		
		if(commentSubmitTask == null){
			commentSubmitTask = new SubmitCommentTask();
		}
		
		commentSubmitTask.execute(new SubmitCommentRequestEntity(mTag,commentRequestCode, this, circleId, content, imgUrl, userId, entityId, entityType, receiverId));
	}

	@Override
	public void onDataReady(BaseResponse entity) {
		// Closed before the checks, so the dialog closes even after destroy or for a superseded
		// submission.
		DialogUtils.closeLoadingDialog();
		if(view != null && entity.requestCode == commentRequestCode){
			view.onCommentSubmitOk((CommentSubmitResultEntity)entity);
		}
	}

	@Override
	public void onDataError(int status, String msg) {
		if(view != null){
			DialogUtils.closeLoadingDialog();
			ToastUtils.showToast(msg);
		}
		
	}

}
