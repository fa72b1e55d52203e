package com.kk.user.presentation.discovery.model;

/**
 * 发现页，文章详情信息结构
 */
public class ArticleDetailEntity {

    /**
     * 标题
     */
    public String content_title;

    /**
     * 二级标题
     */
    public String content_description;

    /**
     * 文章类型
     */
    public int article_type;

    /**
     * 作者头像
     */
    public String avatar;

    /**
     * 姓名
     */
    public String user_name;

    /**
     * 文章发布时间
     */
    public String article_create_time;

    /**
     * 圈子用户类型
     */
    public int circle_user_type;

    /**
     * 文章内容
     */
    public String content;

    /**
     * 文章内容的html的Url
     */
    public String content_url;

    /**
     * 文章分享的html的Url
     */
    public String content_share_url;
}
