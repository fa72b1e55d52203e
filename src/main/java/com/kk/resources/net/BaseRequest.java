/*
 * The three values are set once in the constructor and only read back afterwards. T ties the
 * callback to the response type the request expects, so the answer reaches a callback of the
 * matching type.
 */
package com.kk.resources.net;

/**
 * Parameters of one request: the tag its call is cancelled by, the request code its answer carries
 * and the callback the answer goes to. Subclasses add the values the call sends.
 */
public class BaseRequest<T extends BaseResponse> {
    private String tag;
    private int requestCode;
    private DataCallback<T> callback;

    public BaseRequest(String tag, int requestCode, DataCallback<T> callback) {
        this.tag = tag;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public String getTag() {
        return tag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public DataCallback<T> getkKNetworkResponse() {
        return callback;
    }
}
