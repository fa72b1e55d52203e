/*
 * Result callbacks for circle topic operations. They cover list loading with paging markers (first
 * id, last id, cache time and unread count), likes, complaints, deletion of topics and comments, a
 * curve result, topic-detail failure and a personal topic index. The action callbacks pass back
 * the int id of the affected entry with a boolean remove flag.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;

public interface CircleTopicView {
    void onGetedCircleList(int pageType, boolean success, CircleEntity httpResult, int unReadNum, String first_id, String last_id, String cache_time);
    void onGetCirclerError(String message);
    void onLikeTopicOk(int parentCommentId, boolean remove);
    void onComplaintTopicOk(int parentCommentId, boolean remove);
    void onDeleteTopicOk(int parentCommentId, boolean remove);
    void onDeleteCommentOk(final int parentCommentId, final String commentId, boolean remove);
    void onCurve(CurveEntity httpResult);
    void onGetTopicDetailError();
    void onPersonalTopicIndexOk(PersonalTopicIndexResponseEntity httpResult);
}
