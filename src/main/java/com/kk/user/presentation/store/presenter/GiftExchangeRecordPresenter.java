/*
 * Pages through gift exchange history under request code 1070, using the id of the last record
 * received as the cursor. A refresh resets the cursor to 0, and each successful non-empty page
 * moves it to that page's last gift_log_id. The view is told whether the reply is the first page
 * by checking the cursor before it is advanced.
 */
package com.kk.user.presentation.store.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.GiftExchangeRecordRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.RequestGiftExchangeRecordEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;
import com.kk.user.presentation.store.view.GiftHistoryView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class GiftExchangeRecordPresenter extends BasePresenter implements DataCallback {
    private GiftHistoryView view;
    private GiftExchangeRecordRequest service;
    /**
     * A value of 0 means "start from the beginning". It is reset on refresh and otherwise holds
     * the last gift_log_id received.
     */
    private long lastGiftLogId = 0;

    public GiftExchangeRecordPresenter(GiftHistoryView view) {
        this.view = view;
    }

    public void getGiftList(boolean isRefresh) {
        if (service == null) {
            service = new GiftExchangeRecordRequest();
        }
        if (view != null) {
            view.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (isRefresh) {
            lastGiftLogId = 0;
        }
        // The cursor is sent as its decimal string, for example "0" after a refresh.
        service.execute(new RequestGiftExchangeRecordEntity(String.valueOf(lastGiftLogId), "12", mTag, 1070, this));
    }

    @Override
    public void onDataReady(BaseResponse baseResponse) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            switch (baseResponse.requestCode) {
                case 1070:
                    ResponseGiftExchangeRecordEntity responseItemEntity = (ResponseGiftExchangeRecordEntity) baseResponse;
                    // Example: after a refresh the cursor is 0, so true is passed. If that page
                    // ends with id 57, the next call sends "57" and its reply is passed false.
                    view.getGiftHistorySuccess((lastGiftLogId == 0), responseItemEntity);
                    // An empty page leaves the cursor unchanged, so loading again repeats the same
                    // request.
                    if (responseItemEntity.gifts != null && !responseItemEntity.gifts.isEmpty()) {
                        lastGiftLogId = responseItemEntity.gifts.get(responseItemEntity.gifts.size() - 1).gift_log_id;
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int i, String s) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            view.getGiftHistoryFaild();
            ToastUtils.showToast(s);
        }
    }
}
