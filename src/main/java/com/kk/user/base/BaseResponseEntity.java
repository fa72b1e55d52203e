/*
 * Generic response envelope: a status code, a message and a typed payload res.
 */
package com.kk.user.base;

import com.kk.resources.net.BaseResponse;

public class BaseResponseEntity<T> extends BaseResponse {
    public int code;
    public String msg;
    public T res;
}
