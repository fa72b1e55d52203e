/*
 * Request entity with two reminder cursors, a message id and a timestamp. RemindPresenter fills
 * them from UserSpCache, and each is 0 when nothing is cached.
 */
package com.kk.user.presentation.kkmain.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestUserIndexRemindEntity extends BaseRequest{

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
