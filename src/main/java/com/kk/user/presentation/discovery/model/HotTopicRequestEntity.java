/*
 * Builds the parameter map for the discovery page's hot article list from an article type, a page
 * length and an optional article ID. The map is stored once through a private setter.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现首页热门帖子请求
 */
public class HotTopicRequestEntity extends BaseRequest {

    /**
     * 请求参数
     */
    private Map<String, String> requestMap;

    /**
     * 发现页，热门帖子请求结构
     *
     * @param length      分页的长度
     * @param articleType 文章类型
     * @param articleId   文章ID，为空时不传
     */
    public HotTopicRequestEntity(String url, int method, DataCallback callback, int articleType, int length, String articleId) {
        super(url, method, callback);
        // This local map shadows the field and reaches it only through setRequestMap below, so
        // before that call getRequestMap would return null.
        Map<String, String> requestMap = new HashMap<>();
        if (!TextUtils.isEmpty(articleId)) {
            requestMap.put("article_id", articleId);
        }
        requestMap.put("length", String.valueOf(length));
        // Both numbers are sent as text, so type 2 and length 10 give "2" and "10".
        requestMap.put("article_type", String.valueOf(articleType));
        setRequestMap(requestMap);

    }


    private void setRequestMap(Map<String, String> requestMap) {
        this.requestMap = requestMap;
    }

    public Map<String, String> getRequestMap() {
        return requestMap;
    }
}
