/*
 * Response whose only added field is one public url string.
 */
package com.kk.user.entity;

import com.kk.resources.net.BaseResponse;

public class ResponseDuiBaLogin extends BaseResponse {
    public String url;
}
