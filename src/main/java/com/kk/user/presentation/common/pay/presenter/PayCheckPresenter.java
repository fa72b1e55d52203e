/*
 * Presenter for the pay check screen that sends three network requests, a payment check, a gym
 * list load and an order gym update, and routes each reply to the view by its request code. Each
 * call shows a loading dialog first, and both the success and error callbacks close it before
 * anything else. Once destroy clears the view, callbacks still close the dialog but drop the
 * result. The task objects are created on first use and reused for later calls.
 */
package com.kk.user.presentation.common.pay.presenter;

import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.GymListRequest;
import com.kk.user.api.PayCheckLoader;
import com.kk.user.api.UpdateOrderGymTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.pay.model.RequestPayCheckEntity;
import com.kk.user.presentation.common.pay.model.RequestUpdateOrderGymEntity;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.common.pay.view.PayCheckView;
import com.kk.user.presentation.course.offline.model.RequestGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.utils.DialogUtils;

public class PayCheckPresenter extends BasePresenter implements DataCallback {
    private PayCheckLoader payCheckTask;
    private PayCheckView view;
    private GymListRequest gymListTask;
    private UpdateOrderGymTask updateOrderGymTask;

    public PayCheckPresenter(PayCheckView view) {
        this.view = view;
    }

    public void getPayCheck(String orderUuId) {
        if (view != null){
            view.showLoading(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (payCheckTask == null) payCheckTask = new PayCheckLoader();
        // Request code 580 is what onDataReady and onDataError switch on for this reply, so the
        // same code must appear in all three places.
        payCheckTask.execute(new RequestPayCheckEntity(orderUuId,mTag, 580, this));
    }

    public void getGymList() {
        if (view != null){
            view.showLoading(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (gymListTask == null) gymListTask = new GymListRequest();
        // 1380 routes the gym list reply; 1390 below routes the gym update reply.
        gymListTask.execute(new RequestGymListEntity(mTag, 1380, this));
    }

    public void updateOrderGym(String gymId, String orderUuid) {
        if (view != null){
            view.showLoading(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (updateOrderGymTask == null) updateOrderGymTask = new UpdateOrderGymTask();
        updateOrderGymTask.execute(new RequestUpdateOrderGymEntity(mTag, 1390, this,gymId,orderUuid));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (payCheckTask != null) {
            payCheckTask.unSubscribe(mTag);
            payCheckTask = null;
        }
        // With the view cleared, any reply still in flight only closes the dialog and returns.
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse baseResponse) {
        DialogUtils.closeLoadingDialog();
        if (view == null) return;
        // Each cast relies on the loader for that request code returning the matching response
        // type; a different type would throw ClassCastException.
        switch (baseResponse.requestCode) {
            case 580:
                ResponsePayCheckEntity responseEntity = (ResponsePayCheckEntity) baseResponse;
                // Only status 1 counts as paid; every other status shows the failed state.
                if (responseEntity.status == 1l) {
                    view.getPayCheckSuccess(responseEntity);
                } else {
                    view.getPayCheckFaild();
                }
                break;
            case 1380:
                ResponseGymListEntity responseGymListEntity = (ResponseGymListEntity) baseResponse;
                // Null or empty lists and blank text are skipped, so the view is never given an
                // empty city list, whose first element setCityList reads.
                if (responseGymListEntity.city_list != null && !responseGymListEntity.city_list.isEmpty()) {

                    view.setCityList(responseGymListEntity.city_list);
                }

                if (responseGymListEntity.gyms != null && !responseGymListEntity.gyms.isEmpty()) {

                    view.setGymList(responseGymListEntity.gyms);
                }

                if (!TextUtils.isEmpty(responseGymListEntity.gym_text)) {
                    view.setGymText(responseGymListEntity.gym_text);
                }
                break;
            case 1390:
                SubmitEntity submitEntity = (SubmitEntity) baseResponse;
                if (submitEntity.submit) {
                    view.submitGymSuccess();
                }else{
                    // A reason from the server is shown when present, otherwise a fixed retry
                    // message.
                    if (submitEntity.reason != null) {
                        ToastUtils.showToast(submitEntity.reason);
                    }else{
                        ToastUtils.showToast("提交失败，请重试！");
                    }
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(errMsg);
        if (view == null) return;
        // Only the payment check turns into a failed view state; errors from the gym requests just
        // show the toast.
        switch (requestCode) {
            case 580:
                view.getPayCheckFaild();
                break;
        }
    }
}
