/*
 * Holds the app's single network entry point. init registers two base URLs and sets up
 * HttpManager, and the UserApi service is created inside the RetryCallback that HttpManager calls
 * back. Until that callback has run, getApiService returns null. getDownLoadService asks
 * HttpManager for a DownLoadService on every call.
 */
package com.kk.user.core.session;

import android.content.Context;

import com.kk.download.DownLoadService;
import com.kk.resources.net.HttpManager;
import com.kk.resources.net.RetryCallback;
import com.kk.resources.net.UrlManager;
import com.kk.user.core.api.UserApi;

/**
 * Description: 网络数据处理类
 */
public class ApiClient {

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    private ApiClient() {
    }

    private UserApi apiService;
    public Context context;

    public void init(Context context) {
        this.context = context;
        UrlManager.getInstance().addAllUrl("https://ss.service.example/kas/", "https://ss1.service.example/kas/");
        HttpManager.getInstance().init(context, new RetryCallback() {
            @Override
            public void onRetry() {
                apiService = HttpManager.getInstance().create(UserApi.class);
            }
        });
    }

    public UserApi getApiService() {
        return apiService;
    }

    public DownLoadService getDownLoadService() {
        return HttpManager.getInstance().create(DownLoadService.class);
    }
}
