/*
 * Request for the personal center home page that carries just the user's UUID. It is set by the
 * constructor along with the base request's URL, method and callback.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 个人中心首页请求参数
 */

public class PersonalTopicIndexRequestEntity extends BaseRequest {

    /**
     * 用户UUID
     */
    private String userUuid;

    public PersonalTopicIndexRequestEntity(String url, int method, DataCallback callback, String userUuid) {
        super(url, method, callback);
        this.userUuid = userUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }
}
