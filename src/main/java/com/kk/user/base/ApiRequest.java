/*
 * Base for network requests: subclasses only build the Retrofit call, and execute checks
 * connectivity, then hands that call with the params' tag, request code and response listener to
 * NetworkManager.
 */
package com.kk.user.base;

import com.kk.common.utils.NetworkUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.NetworkManager;
import com.kk.user.KKApplication;
import com.kk.user.R;

import retrofit2.Call;

/**
 * 网络请求基类
 */

public abstract class ApiRequest<T extends BaseResponse, M extends BaseRequest> {

    public void execute(M params) {
        // With no network, the listener gets a localized error under the same request code and
        // createCall is never invoked.
        if (!NetworkUtils.isNetConnect(KKApplication.getApp())) {
            params.getkKNetworkResponse().onDataError(params.getRequestCode(), KKApplication.getApp().getString(R.string.error_please_check_network));
            return;
        }
        NetworkManager.getInstance().asyncNetWork(params.getTag(), params.getRequestCode(), createCall(params), params.getkKNetworkResponse());
    }

    public void unSubscribe(String tag) {
        NetworkManager.getInstance().cancelTagCall(tag);
    }

    protected abstract Call<T> createCall(M params);
}
