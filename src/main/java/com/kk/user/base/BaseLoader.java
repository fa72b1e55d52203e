/*
 * Adds no behaviour: createCall returns exactly what buildCall builds, so subclasses implement
 * buildCall and are otherwise used as any ApiRequest.
 */
package com.kk.user.base;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;

import retrofit2.Call;

/**
 * A network request whose subclasses build their Retrofit call in buildCall.
 */
public abstract class BaseLoader<T extends BaseResponse, M extends BaseRequest> extends ApiRequest<T, M> {

    @Override
    protected Call<T> createCall(M params) {
        return buildCall(params);
    }

    protected abstract Call<T> buildCall(M params);
}
