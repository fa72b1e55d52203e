/*
 * ok defaults to false when the field is missing, so an absent flag reads as not removed.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

/**
 * Answer to removing a food search keyword: whether it was removed.
 */
public class ResponseDeleteSearchEntity extends BaseResponse {
    public boolean ok;

    public boolean isOk() { return ok; }
}
