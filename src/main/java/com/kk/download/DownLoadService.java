/*
 * Retrofit declarations for download requests. Each takes a full URL and sends the given Range
 * header. @Streaming lets the body be read as it arrives instead of being buffered whole.
 */
package com.kk.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    @Streaming
    @GET()
    Call<ResponseBody> downloadFile(@Url String url, @Header("Range") String
            range);

    @Streaming
    @GET()
    Call<ResponseBody> getHttpHeader(@Url String url, @Header("Range") String
            range);

    @Streaming
    @GET
    Call<ResponseBody> getHttpHeaderWithIfRange(@Url String url, @Header("If-Range") String ifRangeHeader,
                                                @Header("Range") String
                                                        range);
}
