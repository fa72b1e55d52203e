/*
 * init must run before create: it keeps the application context and the retry callback, builds one
 * OkHttpClient, and then builds a Retrofit over the current base URL. retry advances UrlManager
 * and rebuilds only the Retrofit, reusing the client with its cookies and cache. Each build
 * notifies RetryCallback so that services are created again. NetworkManager reads context to turn
 * error ids into text.
 */
package com.kk.resources.net;

import android.content.Context;

import com.alibaba.fastjson.parser.ParserConfig;

import com.kk.network.CacheInterceptor;
import com.kk.network.CookieStore;
import com.kk.network.DigestAuthenticator;
import com.kk.network.JsonConverterFactory;
import com.kk.network.LoggingInterceptor;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's HTTP client: OkHttp with the cookie store, digest authentication, the cache rules and
 * logging of com.kk.network, and Retrofit over UrlManager's base URL with the fastjson converters.
 */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();
    private final CookieStore cookieStore = new CookieStore();
    /**
     * Package-visible so that NetworkManager can resolve error strings; null until init.
     */
    Context context;
    private RetryCallback retryCallback;
    private OkHttpClient client;
    /**
     * volatile so that a Retrofit rebuilt by retry is seen by other threads calling create.
     */
    private volatile Retrofit retrofit;

    public static HttpManager getInstance() {
        return instance;
    }

    public void init(Context context, RetryCallback callback) {
        // The application context is kept, not the one passed in, so that a short-lived Activity
        // is not held.
        this.context = context.getApplicationContext();
        retryCallback = callback;
        // fastjson's generated (ASM) readers can't fill the generic res of BaseResponseEntity
        // subclasses; Android's fastjson runs without ASM, and so does this one.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        // One interceptor serves both roles: as an application interceptor it sees every request,
        // and as a network interceptor only those that reach the network.
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024))
                .cookieJar(cookieStore)
                .authenticator(new DigestAuthenticator())
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(new LoggingInterceptor())
                .build();
        build();
    }

    /**
     * Moves to the next base URL after a host could not be reached.
     */
    void retry() {
        UrlManager.getInstance().next();
        build();
    }

    private void build() {
        retrofit = new Retrofit.Builder().baseUrl(UrlManager.getInstance().getUrl()).client(client)
                .addConverterFactory(JsonConverterFactory.create()).build();
        // Runs on every build, init included, which is why init assigns retryCallback before
        // building.
        retryCallback.onRetry();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public void clearCookie() {
        cookieStore.clearCookie();
    }
}
