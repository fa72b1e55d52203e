/*
 * Holds the avatar upload result: full-size and thumbnail image addresses plus a submitted flag.
 */
package com.kk.user.presentation.personal.model;

import com.kk.resources.net.BaseResponse;

public class ResponseUpAvatarEntity extends BaseResponse {
    /**
     * 原图地址
     */
    public String headimgurl;
    /**
     * 缩略图地址
     */
    public String headimgurl_thumb;
    /**
     * 是否已提交
     */
    public boolean submit;
}
