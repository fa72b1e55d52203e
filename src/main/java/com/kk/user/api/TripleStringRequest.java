/*
 * Extends BaseRequest with three public mutable String fields, first, second and third, which the
 * constructor sets in its parameter order.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class TripleStringRequest extends BaseRequest {
    public String first;
    public String second;
    public String third;

    public TripleStringRequest(String url, int method, DataCallback callback,
                               String first, String second, String third) {
        super(url, method, callback);
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
