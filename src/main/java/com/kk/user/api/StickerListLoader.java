/*
 * Fetches the photo sticker list through getStickerList. The BaseRequest argument is never read,
 * so the request carries no parameters from the caller.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;

import retrofit2.Call;

public class StickerListLoader extends BaseLoader<PhotoStickerResponseEntity, BaseRequest> {
    @Override
    protected Call<PhotoStickerResponseEntity> buildCall(BaseRequest data) {
        return ApiClient.getInstance().getApiService().getStickerList();
    }
}
