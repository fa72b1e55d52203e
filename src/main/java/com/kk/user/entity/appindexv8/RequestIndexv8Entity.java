/*
 * Request for the index data: it passes url, method and callback to BaseRequest and adds public
 * uuid and version fields.
 */
package com.kk.user.entity.appindexv8;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestIndexv8Entity extends BaseRequest {
    public RequestIndexv8Entity(String url, int method, DataCallback callback) {
        super(url, method, callback);
    }

    public String uuid;
    public String version;
}
