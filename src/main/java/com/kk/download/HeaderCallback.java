/*
 * HeaderTask calls one of the two from the thread it runs on; contentLength is -1 when the server
 * gave no total.
 */
package com.kk.download;

/**
 * The answer to a header probe: whether ranges are served, whether the stored fragments no longer
 * match the file, its etag and length; or that the probe failed.
 */
interface HeaderCallback {
    void success(boolean acceptRanges, boolean invalidChunks, String etag, Long contentLength);

    void failed();
}
