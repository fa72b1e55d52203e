/*
 * Fetches the bank list with a plain request under code 890 and passes the result to a
 * BankListView; callbacks are ignored once destroy has nulled the view and unsubscribed the task.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.user.api.BankListTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.BankListResponseEntity;
import com.kk.user.presentation.me.view.BankListView;
import com.kk.user.utils.DialogUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;

public class BankListPresenter extends BasePresenter implements DataCallback{

    private BankListView view;
    private BankListTask bankListTask = new BankListTask();

    public BankListPresenter(BankListView view) {
        this.view = view;
    }

    public void getBankList() {
        bankListTask.execute(new BaseRequest(mTag, 890, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // Unsubscribing by mTag stops delivery for this presenter's request; getBankList must not
        // run afterward because the task is nulled.
        bankListTask.unSubscribe(mTag);
        bankListTask = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            // The cast expects a BankListResponseEntity for every successful response.
            view.onGetedBankList((BankListResponseEntity) response);
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            view.onGetDataError(error);
            DialogUtils.closeLoadingDialog();
        }
    }
}
