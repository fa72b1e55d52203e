/*
 * Submits a gift exchange under request code 1090 behind a loading message. On reply it closes the
 * dialog, tells the view on success and lowers the locally cached points balance. The points cost
 * is saved in a field when the request starts and read when the reply arrives, so a second
 * exchange started before the first reply overwrites it. A hint sent by the server takes
 * precedence over the default success or failure toast.
 */
package com.kk.user.presentation.store.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ExchangeGiftApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.store.model.RequestExchangeGiftEntity;
import com.kk.user.presentation.store.model.ResponseExchangeGiftEntity;
import com.kk.user.presentation.store.view.ExchangeGiftView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class GiftExchangePresenter extends BasePresenter implements DataCallback {
    private ExchangeGiftView view;
    private ExchangeGiftApi service;
    /**
     * Written by each exchangeGift call and read in onDataReady to adjust the cached balance.
     */
    private int pointsCost;


    public GiftExchangePresenter(ExchangeGiftView view) {
        this.view = view;
    }

    public void exchangeGift(String giftId, String number, String receiver, String address, String phone, String do_email, int points) {
        pointsCost = points;
        if (service == null) {
            service = new ExchangeGiftApi();
        }
        if (view != null) {
            view.showLoadingView("正在兑换，请稍后...");
        }
        service.execute(new RequestExchangeGiftEntity(giftId, number, receiver, address, phone, do_email, mTag, 1090, this));
    }

    @Override
    public void onDataReady(BaseResponse baseResponse) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            switch (baseResponse.requestCode) {
                case 1090:
                    ResponseExchangeGiftEntity responseItemEntity = (ResponseExchangeGiftEntity) baseResponse;
                    String toastString = "兑换失败";
                    if (responseItemEntity.submit) {
                        view.exchangeGiftSuccess();
                        toastString = "兑换成功";
                        // deduct the spent points from the locally cached balance
                        if (!TextUtils.equals("0", UserProfileManager.getPointsText()) && UserProfileManager.getPointsValue() >= pointsCost) {
                            // Example: a cached balance of 500 and a cost of 200 give 300. With a
                            // cost of 600 the cached value is left unchanged, and the same happens
                            // when the points text is "0".
                            UserProfileManager.setPoints(UserProfileManager.getPointsValue() - pointsCost);
                        }
                    }
                    // The hint, when present, replaces both the default success text and the
                    // default failure text.
                    ToastUtils.showToast(responseItemEntity.hint != null ? responseItemEntity.hint : toastString);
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
        // Base cleanup runs first, then the request is unsubscribed and the view dropped, so late
        // callbacks do nothing.
        super.destroy();
        if (service != null) {
            service.unSubscribe(mTag);
            service = null;
        }
        view = null;
    }
}
