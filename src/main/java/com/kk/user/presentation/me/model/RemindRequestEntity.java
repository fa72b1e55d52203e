/*
 * Request parameters for paging through reminder messages, pairing a message id with a page
 * length. Both values are set once in the constructor and read through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RemindRequestEntity extends BaseRequest{
    //消息id
    private long messageId;
    //分页长度
    private int pageLength;

    public RemindRequestEntity(String method, int requestMethod, DataCallback callback,long messageId, int pageLength) {
        super(method, requestMethod, callback);

        this.messageId = messageId;
        this.pageLength = pageLength;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getPageLength() {
        return pageLength;
    }
}
