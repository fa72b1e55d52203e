package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

/**
 * 发现页，文章详情信息结构
 */
public class ArticleDetailResponseEntity extends BaseResponse {
    /**
     * 文章详情信息体
     */
    public ArticleDetailEntity article;
}
