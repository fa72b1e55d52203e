/*
 * Request that forwards url, method and callback to BaseRequest and holds an int p and a string q.
 * The constructor takes p before q, and both are fixed once it returns.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestFoodSearchEntity extends BaseRequest {

    private int p;
    private String q;
    public RequestFoodSearchEntity(String url, int method, DataCallback callback,int p,String q) {
        super(url,method,callback);
        this.p=p;
        this.q=q;
    }

    public int getP() {
        return p;
    }

    public String getQ() {
        return q;
    }
}
