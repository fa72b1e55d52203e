/*
 * Request object that keeps one heart-rate string beside the url, method and callback given to
 * BaseRequest.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class UploadHeartRateEntity extends BaseRequest {

    /*
       * 上传心率数据
       * */
    private String heart_rate;

    public UploadHeartRateEntity(String url, int method, DataCallback callback, String data) {
        super(url, method, callback);
        this.heart_rate = data;
    }

    /**
     * Named getData, but returns the heart_rate field set from the constructor's data argument.
     */
    public String getData() {
        return heart_rate;
    }

}
