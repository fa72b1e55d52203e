/*
 * Extends BaseRequest with three public mutable fields: an int number, a String text and an int
 * count, all set once by the constructor.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class TripleParamRequest extends BaseRequest {
    public int number;
    public String text;
    public int count;

    public TripleParamRequest(String url, int method, DataCallback callback,
                              int number, String text, int count) {
        super(url, method, callback);
        this.number = number;
        this.text = text;
        this.count = count;
    }
}
