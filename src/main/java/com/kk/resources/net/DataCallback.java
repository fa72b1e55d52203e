/*
 * NetworkManager calls one of the two per call, and neither once the call has been cancelled.
 */
package com.kk.resources.net;

/**
 * Receives a request's answer on the main thread: the parsed entity, or the request code and the
 * text of the error.
 */
public interface DataCallback<T extends BaseResponse> {
    void onDataReady(T data);

    void onDataError(int requestCode, String msg);
}
