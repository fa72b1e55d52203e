/*
 * Request object that keeps a heart_rate_id and a length, both as strings, beside the url, method
 * and callback given to BaseRequest; nothing here validates or converts them.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class HistoryHeartRateEntity extends BaseRequest {
    private String heart_rate_id;
    private String length;

    /**
     * Both extra values are stored exactly as passed, null or empty included.
     */
    public HistoryHeartRateEntity(String url, int method, DataCallback callback, String heart_rate_id, String length) {
        super(url, method, callback);
        this.heart_rate_id = heart_rate_id;
        this.length = length;
    }
    public String getHeart_rate_id() {
        return heart_rate_id;
    }

    public String getLength() {
        return length;
    }
}
