/*
 * Request object that carries two build strings, passed in as fw and ota, alongside the url,
 * method and callback handed to BaseRequest; the getters return them unchanged.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class CheckEquipUpdateEntity extends BaseRequest {

    /**
     * 当前FW版本
     */
    private String watch_m4_build;
    private String watch_nordic_build;

    /**
     * Argument order matters here: fw is stored as watch_m4_build and ota as watch_nordic_build,
     * so swapping them at a call site swaps the two values.
     */
    public CheckEquipUpdateEntity(String url, int method, DataCallback callback,String fw,String ota) {
        super(url, method, callback);
        watch_m4_build=fw;
        watch_nordic_build=ota;
    }
    public String getWatch_m4_build() {
        return watch_m4_build;
    }
    public String getWatch_nordic_build() {
        return watch_nordic_build;
    }

}
