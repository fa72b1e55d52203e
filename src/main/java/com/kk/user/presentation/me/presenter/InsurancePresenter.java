/*
 * Submits an insurance purchase with name, phone, card and code, and reports back to a
 * BuyInsuranceView. The request goes out under code 590. onDataReady calls onBuyInsuranceOk for
 * that code, and onDataError passes the message to the view and then closes the dialog. destroy
 * nulls both view and task, so submit cannot be used after it.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.BuyInsuranceTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BuyInsuranceRequestEntity;
import com.kk.user.presentation.me.view.BuyInsuranceView;
import com.kk.user.utils.DialogUtils;

/**
 * Description:购买保险
 */

public class InsurancePresenter extends BasePresenter implements DataCallback {

    private BuyInsuranceView view;
    private BuyInsuranceTask insuranceTask = new BuyInsuranceTask();

    public InsurancePresenter(BuyInsuranceView view) {
        this.view = view;
    }

    /**
     * 购买保险
     *
     * @param name
     * @param phone
     * @param card
     */
    public void submit(String name, String phone, String card, String code) {
        insuranceTask.execute(new BuyInsuranceRequestEntity(mTag, 590, this, name, phone, card, code));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        insuranceTask.unSubscribe(mTag);
        insuranceTask = null;
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (ret.requestCode == 590) {
                view.onBuyInsuranceOk((SubmitEntity) ret);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            // Here the view hears of the error before the loading dialog closes, the reverse of
            // the order on the success path.
            view.onGetDataError(error);
            DialogUtils.closeLoadingDialog();
        }
    }
}
