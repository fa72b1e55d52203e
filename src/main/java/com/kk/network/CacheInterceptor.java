package com.kk.network;

import com.kk.common.utils.BarUtils;
import com.kk.common.utils.NetworkUtils;
import com.kk.user.core.session.ApiClient;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		if (!NetworkUtils.isNetConnect(ApiClient.getInstance().context)) {
			builder.cacheControl(CacheControl.FORCE_CACHE);
		} else {
			builder.cacheControl(CacheControl.FORCE_NETWORK);
		}
		builder.header("User-Agent", BarUtils.getUser_Agent(ApiClient.getInstance().context));
		Response response = chain.proceed(builder.build());
		// Connectivity is checked again after the call, so the header choice follows the state at
		// that moment.
		if (NetworkUtils.isNetConnect(ApiClient.getInstance().context)) {
			int maxAge = 60 * 60; // one hour
			return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge)
					.build();
		} else {
			int maxStale = 60 * 5; // tolerate 5-minutes stale
			return response.newBuilder().removeHeader("Pragma")
					.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
		}
	}
}
