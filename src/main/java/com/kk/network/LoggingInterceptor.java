/*
 * OkHttp interceptor that passes each request through unchanged and, after the response returns,
 * logs its URL and status code.
 */
package com.kk.network;

import com.kk.common.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();

		long t1 = System.nanoTime();
		Response response = chain.proceed(request);
		long t2 = System.nanoTime();
		// Logging happens only after proceed returns, so calls that throw are not logged.
		if (null != request && null != request.url()) {
			Logger.e("----------url:", request.url().toString());
			Logger.e("response code:", response.code());
		}
		return response;
	}
}
