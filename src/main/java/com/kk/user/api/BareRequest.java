/*
 * Adds nothing to BaseRequest, so it carries only the URL, method and callback passed to its
 * constructor.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class BareRequest extends BaseRequest {

    public BareRequest(String url, int method, DataCallback callback) {
        super(url, method, callback);
    }

}
