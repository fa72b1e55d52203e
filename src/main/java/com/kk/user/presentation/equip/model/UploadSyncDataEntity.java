/*
 * Request object that keeps one data string beside the url, method and callback passed to
 * BaseRequest, readable through getData; the value is stored as given, without any check.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class UploadSyncDataEntity extends BaseRequest {

    /*
   * 同步数据
   * */
    private String data;

    public UploadSyncDataEntity(String url, int method, DataCallback callback, String data) {
        super(url, method, callback);
        this.data = data;
    }

    public String getData() {
        return data;
    }

}
