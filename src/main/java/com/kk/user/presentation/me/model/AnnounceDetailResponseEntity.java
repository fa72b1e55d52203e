/*
 * Response holding a single NoticeEntity in the public notice field.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class AnnounceDetailResponseEntity extends BaseResponse {

    public NoticeEntity notice;

}
