/*
 * Submits a balance extraction request and reports the outcome to an ExtractView. submitExtract
 * sends the bank details and amount under request code 980. Both callbacks close the loading
 * dialog and reach the view only while it is attached, and destroy unsubscribes the task by mTag.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.user.api.BalanceExtractTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BalanceExtractRequestEntity;
import com.kk.user.presentation.me.view.ExtractView;
import com.kk.user.utils.DialogUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;

public class BalancePresenter extends BasePresenter implements DataCallback {

    private ExtractView view;
    private BalanceExtractTask extractTask;

    public BalancePresenter(ExtractView view) {
        this.view = view;
    }

    public void submitExtract(String bankAccount, String backCode, String bankName, String bankBranch,
                              String bankDeposit, double amount) {
        // The task is created on the first submit and reused for later ones.
        if (extractTask == null) {
            extractTask = new BalanceExtractTask();
        }
        extractTask.execute(new BalanceExtractRequestEntity(mTag, 980,
                this, bankAccount, backCode, bankName, bankBranch, bankDeposit, amount));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;

        if (extractTask != null) {
            extractTask.unSubscribe(mTag);
            extractTask = null;
        }
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            // The response is cast to SubmitEntity, so the task must deliver that type.
            view.onSubmitExtractOk((SubmitEntity) response);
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
