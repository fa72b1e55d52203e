package com.kk.user.presentation.discovery.model;

/**
 * 用于刷新评论所需要的数据(评论、回复、删除)
 */

public class CommentRefreshEntity {

    /**
     * 位置信息
     */
    public int position;

    /**
     * 评论UUID
     */
    public String topicCommentUuid;

    /**
     * 回复用户UUID
     */
    public String commentedUserUuid;

    /**
     * 回复用户昵称
     */
    public String commentName;

    /**
     * 被回复用户角色信息
     */
    public int commentedCircleUserType = -1;

    /**
     * 回复评论内容
     */
    public String comment;
}
