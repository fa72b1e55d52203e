/*
 * Response model extending BaseResponse with the phone number and whether a phone number is bound.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class ResponseQueryBindTelEntity extends BaseResponse {
    /**
     * 手机号
     */
    public String tele;

    /**
     * 是否绑定手机号
     */
    public boolean has_tele_bind;
}
