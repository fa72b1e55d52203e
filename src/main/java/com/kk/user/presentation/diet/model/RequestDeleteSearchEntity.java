/*
 * Request object that passes url, method and callback to BaseRequest and adds a q string and an
 * isDeleteAll flag. Both are fixed at construction because no setters exist.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestDeleteSearchEntity extends BaseRequest {
    private String q;
    private boolean isDeleteAll;
    public RequestDeleteSearchEntity(String url, int method, DataCallback callback,String q,boolean isDeleteAll) {
        super(url,method,callback);
        this.q=q;
        this.isDeleteAll=isDeleteAll;
    }

    public String getQ() {
        return q;
    }

    public boolean isDeleteAll() {
        return isDeleteAll;
    }
}
