/*
 * Builds a string map of parameters for loading a hot article's comment list. article_id and
 * length are always put; comment_uuid is added only when present.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门帖子详情列表查询请求参数
 */

public class HotTopicDetailListRequestEntity extends BaseRequest {

    /**
     * 请求参数
     */
    private Map<String, String> mBodyMap = new HashMap<>();

    public HotTopicDetailListRequestEntity(String url, int method, DataCallback callback, String articleId, String commentUuid, int length) {
        super(url, method, callback);

        mBodyMap.put("article_id",articleId);

        // A null or empty comment UUID leaves the key out entirely, whereas article_id is put even
        // when null.
        if (!TextUtils.isEmpty(commentUuid)){
            mBodyMap.put("comment_uuid", commentUuid);
        }

        // length is sent as its decimal text, so 10 becomes "10".
        mBodyMap.put("length",String.valueOf(length));
    }

    public Map<String, String> getBodyMap() {
        return mBodyMap;
    }
}
