/*
 * Response with a hint string and two boolean flags, submit and ismail, which stay false when
 * unset.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseResponse;

public class ResponseExchangeGiftEntity extends BaseResponse {

    public String hint;
    public boolean submit;
    public boolean ismail;
}
