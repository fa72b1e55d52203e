/*
 * Holds what a like request on a hot article sends: the article ID, the like value as an int and
 * the acting user's UUID.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 热门帖子点赞请求参数
 */

public class HotTopicLikeRequestEntity extends BaseRequest {

    /**
     * 文章ID
     */
    private String articleId;

    /**
     * 喜欢与否
     */
    private int like;

    /**
     * 操作用户UUID
     */
    private String circleUserUuid;

    /**
     * The user UUID comes before the article ID among the parameters. Swapping those two string
     * arguments would still compile yet store each value in the wrong field.
     */
    public HotTopicLikeRequestEntity(String url, int method, DataCallback callback, String circleUserUuid, String articleId, int like) {
        super(url, method, callback);
        this.articleId = articleId;
        this.like = like;
        this.circleUserUuid = circleUserUuid;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getLike() {
        return like;
    }

    public String getCircleUserUuid() {
        return circleUserUuid;
    }
}
