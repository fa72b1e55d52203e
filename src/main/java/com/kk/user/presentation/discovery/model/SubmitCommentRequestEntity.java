/*
 * Carries what is needed to submit a comment or reply: circle type, article ID, topic UUID, acting
 * user UUID and the comment text. It also holds the UUID of the comment being answered and the
 * UUID of the user being answered. Values are stored as given and read back through getters.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class SubmitCommentRequestEntity extends BaseRequest {

    /**
     * 帖子UUID
     */
    private String topicUUID;

    /**
     * 回复内容
     */
    private String comment;

    /**
     * 操作用户UUID
     */
    private String circleUserUuid;

    /**
     * 被操作用户UUID
     */
    private String commentedUserUuid;

    /**
     * 圈子类型
     */
    private int circleType;

    /**
     * 发现页文章ID
     */
    private String articleId;

    /**
     * 评论UUID
     */
    private String commentedUuid;

    /**
     * The argument order differs from the field order, and several string parameters sit side by
     * side, so a mixed-up call still compiles and sends wrong values.
     */
    public SubmitCommentRequestEntity(String url, int method, DataCallback callback, int circleType, String articleId, String topicUUID, String circleUserUuid,
                                      String comment, String topicCommentUuid, String commentedUserUuid) {
        super(url, method, callback);
        this.topicUUID = topicUUID;
        this.comment = comment;
        this.circleUserUuid = circleUserUuid;
        this.commentedUserUuid = commentedUserUuid;
        this.circleType = circleType;
        this.articleId = articleId;
        // The topicCommentUuid argument is stored as commentedUuid and read back through
        // getCommentedUuid.
        this.commentedUuid = topicCommentUuid;
    }

    public String getTopicUUID() {
        return topicUUID;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentedUserUuid() {
        return commentedUserUuid;
    }

    public String getCommentedUuid() {
        return commentedUuid;
    }

    public int getCircleType() {
        return circleType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCircleUserUuid() {
        return circleUserUuid;
    }
}
