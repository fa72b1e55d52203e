/*
 * Declares the callbacks a receiver implements to handle user actions on circle topics: reporting,
 * deleting, opening, liking, sharing and commenting, taps on pictures, video, audio and avatars,
 * and a request to log in. The report, delete, open and like calls each pass an int item id
 * together with the topic's uuid string.
 */
package com.kk.user.presentation.discovery.view;

import android.view.View;

import java.util.List;

public interface CircleActionListener {
    void onReportClick(int circleItemId, String topicUuid);

    void onDeletePublishClick(int circleItemId, String topicUuid);

    void onItemClick(int circleItemId, String topicUuid);

    void onAvatarClick(String userId);


    void onPicturesClick(List models, View view, int position);

    void onVideoClick(String url, String title);

    void onAudioClick(int itemIndex, String url);


    void onShareClick(String url, String content, String publicMark);

    void onLikeClick(int circleItemId, String topicUuid, int likeCount, String curruserid);


    void onDeleteComment(String topicId, String parentId, int position);

    void onCommentClick(int circleItemId, String topicId, String commentId, String userName, String toUser, String previewComment, int commentType);

    void onToLogin();
}
