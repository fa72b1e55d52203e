/*
 * Request carrying a single gift_id string together with the URL, method and callback for
 * BaseRequest; the id is set once and only read back through its getter.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestGoodsDetailEntity extends BaseRequest {

    private String gift_id;

    public RequestGoodsDetailEntity(String gift_id, String requestUrl, int method, DataCallback callBack) {
        super(requestUrl, method, callBack);
        this.gift_id = gift_id;
    }

    public String getGift_id ( ){
        return gift_id;
    }
}
