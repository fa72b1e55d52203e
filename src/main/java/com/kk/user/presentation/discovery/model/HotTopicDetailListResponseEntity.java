package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * 热门帖子详情列表查询返回参数
 */

public class HotTopicDetailListResponseEntity extends BaseResponse{

    /**
     * like_count
     */
    public int like_count;

    /**
     * is_liked
     */
    public int is_liked;

    /**
     * article_user_uuid
     */
    public String article_user_uuid;

    /**
     * comment_count
     */
    public int comment_count;

    /**
     * comment_count_str
     */
    public String comment_count_str;

    /**
     * likes
     */
    public List<TopicLikesEntity> likes;

    /**
     * comments
     */
    public List<TopicCommentEntity> comments;
}
