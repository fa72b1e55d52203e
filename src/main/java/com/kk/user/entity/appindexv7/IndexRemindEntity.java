/*
 * Two public counters on a response, read directly with no accessors; unset counts stay 0.
 */
package com.kk.user.entity.appindexv7;

import com.kk.resources.net.BaseResponse;

public class IndexRemindEntity extends BaseResponse {

    public int topics_reminds_size;// 通知数量
    public int message_size;// 消息数量
}
