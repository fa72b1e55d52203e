/*
 * run executes a copy of the given call, then reads the status and headers to work out range
 * support, fragment validity, etag and length, and hands them to the callback. A transport error
 * and a non-2xx answer both end in failed.
 */
package com.kk.download;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks for the first byte of a file. A 206 answer means the server serves ranges and, when asked
 * with If-Range, that the stored fragments still match its etag; the length is then the total in
 * Content-Range. A 200 answer means the stored fragments are of no use; ranges may still be served
 * (Accept-Ranges).
 */
class HeaderTask implements Runnable {
    private final Call<ResponseBody> call;
    private final HeaderCallback callback;

    HeaderTask(Call<ResponseBody> call, HeaderCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        Response<ResponseBody> response;
        try {
            // A probe may be tried again, and a call runs once: each try runs a copy.
            response = call.clone().execute();
        } catch (IOException e) {
            callback.failed();
            return;
        }
        if (!response.isSuccessful()) {
            response.errorBody().close();
            callback.failed();
            return;
        }
        boolean partial = response.code() == 206;
        // Content-Range has the form "bytes 0-0/500"; the text after the last slash is the total,
        // e.g. 500, or "*" when unknown, which gives -1.
        String range = response.headers().get("Content-Range");
        String total = range == null ? null : range.substring(range.lastIndexOf('/') + 1);
        long length = partial && range != null ? ("*".equals(total) ? -1 : Long.parseLong(total))
                : response.body().contentLength();
        // Closed unread so that the connection is released.
        response.body().close();
        boolean ranges = partial || "bytes".equals(response.headers().get("Accept-Ranges"));
        // invalidChunks is simply !partial: any 2xx answer other than 206 marks the stored
        // fragments as unusable.
        callback.success(ranges, !partial, response.headers().get("ETag"), length);
    }
}
