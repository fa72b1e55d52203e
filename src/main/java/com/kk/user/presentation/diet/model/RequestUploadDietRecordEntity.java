/*
 * Request that forwards url, method and callback to BaseRequest and carries an int no and a string
 * meal. The constructor takes them in that order, and they never change afterwards.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestUploadDietRecordEntity extends BaseRequest {

    private int no;
    private String meal;


    public RequestUploadDietRecordEntity(String url, int method, DataCallback callback,int no,String meal) {
        super(url,method,callback);
        this.no=no;
        this.meal=meal;
    }

    public int getNo() {
        return no;
    }

    public String getMeal() {
        return meal;
    }


}
