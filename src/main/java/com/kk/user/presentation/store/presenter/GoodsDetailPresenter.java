/*
 * Loads one gift's details by goods id under request code 1080, showing a loading dialog while the
 * request runs. On reply it closes the dialog, hands the whole entity to the view, and then sets
 * the banner and description only when those fields have content. Errors close the dialog and show
 * the message. destroy clears the view before unsubscribing, and both callbacks check the view, so
 * replies after destroy do nothing.
 */
package com.kk.user.presentation.store.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.GoodsDetailRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.model.RequestGoodsDetailEntity;
import com.kk.user.presentation.store.view.GoodsDetailView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class GoodsDetailPresenter extends BasePresenter implements DataCallback {
    private GoodsDetailView view;
    private GoodsDetailRequest service;

    public GoodsDetailPresenter(GoodsDetailView view) {
        this.view = view;
    }

    public void getGoodsDetail(String goods_id) {
        if (service == null) {
            service = new GoodsDetailRequest();
        }
        if (view != null) {
            view.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        service.execute(new RequestGoodsDetailEntity(goods_id, mTag, 1080, this));
    }

    @Override
    public void onDataReady(BaseResponse baseResponse) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            switch (baseResponse.requestCode) {
                case 1080:
                    // The reply is cast to GiftsEntity, so the request must produce that type for
                    // code 1080.
                    GiftsEntity responseItemEntity = (GiftsEntity) baseResponse;
                    view.getGoodsDetailSuccess(responseItemEntity);
                    if (responseItemEntity.pics != null && !responseItemEntity.pics.isEmpty()) {
                        view.setBanner(responseItemEntity.pics);
                    }
                    // TextUtils.isEmpty treats null and "" alike, and in either case
                    // setDescription is skipped.
                    if (!TextUtils.isEmpty(responseItemEntity.description)) {
                        view.setDescription(responseItemEntity.description);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int i, String s) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(s);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (service != null) {
            service.unSubscribe(mTag);
            service = null;
        }
    }
}
