package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

/**
 * 发现页，热门帖子详情信息结构
 */
public class HotTopicListResponseEntity extends BaseResponse {

    /**
     * 所有推荐文章
     */
    public List<HotTopicEntity> all_articles;

    /**
     * 推荐文章
     */
    public List<HotTopicEntity> hot_articles;

    /**
     * 热门帖子顶部图片信息列表
     */
    public List<JumpEntity> title_pics;
}
