/*
 * Plain data holder for one hot article in a list, with title, label, time, image, comment and
 * like counts, IDs, type and like state. show_label starts as false until something sets it.
 */
package com.kk.user.presentation.discovery.model;

/**
 * 热门帖子实体模型
 */

public class HotTopicEntity {

    /**
     * 标题
     */
    public String title;

    /**
     * 标签
     */
    public String label;

    /**
     * 时间
     */
    public String screen_time;

    /**
     * 文章图片
     */
    public String article_img;

    public String content_type;

    /**
     * 评论数
     */
    public int comment_count;

    /**
     * 帖子id
     */
    public String id;

    public String author_uuid;

    public String article_uuid;

    /**
     * 喜欢帖子数量
     */
    public int like_count;

    public int article_type;

    /**
     * 是否喜欢
     */
    public int is_liked;

    /**
     * 显示标签
     */
    public boolean show_label = false;
}
