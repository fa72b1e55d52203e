/*
 * Request holding a gift_log_id and a length, both as strings, plus the URL, method and callback
 * handed to BaseRequest.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestGiftExchangeRecordEntity extends BaseRequest {

    private String gift_log_id;
    private String length;

    /**
     * Both values are stored as given, with no parsing or range check.
     */
    public RequestGiftExchangeRecordEntity(String gift_log_id, String length, String requestUrl, int method, DataCallback callBack) {
        super(requestUrl, method, callBack);
        this.gift_log_id = gift_log_id;
        this.length = length;
    }

    public String getGift_log_id() {
        return gift_log_id;
    }

    public String getLength() {
        return length;
    }
}
