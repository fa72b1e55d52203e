/*
 * Response adding msg, res and an integer code to BaseResponse.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class EleAgreementResponseEntity extends BaseResponse {
    public String msg;
    public String res;
    public int code;
}
