/*
 * Verifies an inviter id for a PriceOffView and shows the resulting name, discount and avatar.
 * checkInviterId shows a loading view, reuses one lazily created InviterIdVerifyTask and sends the
 * id and the ischeck flag with code 1110. For code 1110, onDataReady closes the dialog and sets
 * all three view fields, using fallbacks when the response leaves them empty. destroy unsubscribes
 * by mTag and detaches the view.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.InviterIdVerifyTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.model.ResponseVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.view.PriceOffView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * 邀请人ID
 */

public class InviterIdPresenter extends BasePresenter implements DataCallback{
    private InviterIdVerifyTask inviterTask;
    private PriceOffView view;

    public InviterIdPresenter(PriceOffView view) {
        this.view = view;
    }

    public void checkInviterId(String id,boolean ischeck) {

        if(view != null) {
            view.showLoadingView("正在加载，请稍等...");
        }

        if(inviterTask == null){
            inviterTask = new InviterIdVerifyTask();
        }
        inviterTask.execute(new RequestVerifyInviterIdEntity(id,ischeck,mTag,
                1110,this));
    }

    @Override
    public void destroy() {
        super.destroy();
        if(inviterTask != null){
            inviterTask.unSubscribe(mTag);
            inviterTask = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if(view!= null){
            DialogUtils.closeLoadingDialog();
            switch (response.requestCode){
                case 1110:
                    ResponseVerifyInviterIdEntity entity = (ResponseVerifyInviterIdEntity) response;
                    // An empty name makes a toast ask for the id again, and the name is cleared by
                    // setting "".
                    if(TextUtils.isEmpty(entity.name)){
                        ToastUtils.showToast("邀请人ID有误，请重新输入");
                        view.setName("");
                    }else {
                        view.setName(entity.name);
                    }
                    // Without price_off, the view gets ("0", 0), replacing any value set by an
                    // earlier check.
                    if(!TextUtils.isEmpty(entity.price_off)){
                        view.setPriceOff(entity.price_off,entity.price_off_cent);
                    }else {
                        view.setPriceOff("0",0);
                    }
                    // An empty avatar is passed on as null rather than skipped.
                    if(!TextUtils.isEmpty(entity.avatar)){
                        view.setAvatar(entity.avatar);
                    }else {
                        view.setAvatar(null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if(view!= null){
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }
}
