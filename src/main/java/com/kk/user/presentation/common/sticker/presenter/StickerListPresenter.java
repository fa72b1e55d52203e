/*
 * Requests the sticker list through StickerListLoader and passes the result or the error message
 * to the attached StickerListView. getStickerList sends a request with code 1320 and this
 * presenter as the callback, and onDataReady forwards only responses with that code. destroy
 * detaches the view, so later callbacks are ignored, and drops the loader, so getStickerList must
 * not be called after it.
 */
package com.kk.user.presentation.common.sticker.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.StickerListLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;
import com.kk.user.presentation.common.sticker.view.StickerListView;

/**
 * 获取贴图页面数据
 * 
 */

public class StickerListPresenter extends BasePresenter implements DataCallback {
    private StickerListLoader requestExecutor = new StickerListLoader();
    private StickerListView view;
    
	public StickerListPresenter(StickerListView view){
		this.view = view;
	}

    public void getStickerList() {
        requestExecutor.execute(new BaseRequest(mTag, 1320, this));
    }
    
    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // Unsubscribes this presenter's tag before the loader reference is dropped.
        requestExecutor.unSubscribe(mTag);
        requestExecutor = null;
    }
    
	@Override
	public void onDataReady(BaseResponse response) {
		if(view == null) return;
        if (response.requestCode == 1320) {
            // The cast assumes every response with code 1320 is a PhotoStickerResponseEntity.
            view.onGetPhotoStickerOk((PhotoStickerResponseEntity) response);
        }
	}
	
	@Override
	public void onDataError(int errorCode, String errorMessage) {
		if(view == null) return;
        view.onGetPhotoStickerFailed(errorMessage);
	}

}
