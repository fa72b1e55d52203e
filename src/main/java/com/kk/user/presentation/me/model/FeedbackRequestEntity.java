/*
 * Feedback request that carries the message text and a phone string alongside the url, method and
 * callback kept by BaseRequest. Both values are set once in the constructor and exposed only
 * through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class FeedbackRequestEntity extends BaseRequest {
    private String mContent;
    private String mPhone;

    public FeedbackRequestEntity(String url, int method, DataCallback dataCallback, String content, String phone) {
        super(url, method, dataCallback);
        mContent = content;
        mPhone = phone;
    }

    public String getContent() {
        return mContent;
    }

    public String getPhone() {
        return mPhone;
    }
}
