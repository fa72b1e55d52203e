package com.kk.user.presentation.kkmain.model;

import com.kk.user.base.ApiRequest;
import com.kk.resources.net.DataCallback;

public class RequestUserIndexRemindEntity extends ApiRequest{

    public long messageId;
    public long timestamp;

    public RequestUserIndexRemindEntity(String tag, int requestCode, DataCallback callback,long messageId,long timestamp) {
        super(tag, requestCode, callback);

        this.messageId = messageId;
        this.timestamp = timestamp;

    }

    public long getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
