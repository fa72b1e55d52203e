package com.kk.user.entity.wxupdate;

import com.kk.resources.net.BaseResponse;

/**
 * Answer to a logged WeChat share; the app reads nothing from it.
 */
public class ResponseWXShareEntity extends BaseResponse {
}
