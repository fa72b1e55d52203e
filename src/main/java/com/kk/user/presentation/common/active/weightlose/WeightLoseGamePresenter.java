/*
 * Runs four network calls for the weight-loss game: fetching resources, querying sign-up state,
 * signing up and uploading a game picture. Each public method shows loading, creates its task on
 * first use and then reuses it, and executes a request with mTag, a fixed request code and this
 * presenter as callback. onDataReady closes the loading dialog, picks a branch by request code and
 * casts the response to the matching type. It sends code 0 to the view's success method and other
 * codes to a view failure method or to onDataError. destroy detaches the view and unsubscribes
 * every task it created.
 */
package com.kk.user.presentation.common.active.weightlose;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.WeightLoseGameResTask;
import com.kk.user.api.WeightLoseGameSignUpTask;
import com.kk.user.api.WeightLoseGameSignUpStateTask;
import com.kk.user.api.WeightLoseGameUploadPicTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.active.model.RequestWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.view.WeightLoseGameView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class WeightLoseGamePresenter extends BasePresenter implements DataCallback {
    /**
     * Set to null in destroy. Every callback checks it first, so responses that arrive after
     * destroy only close the dialog.
     */
    private WeightLoseGameView view;

    /** 获取资源 task */
    private WeightLoseGameResTask getResTask;

    /** 查询报名状态 task */
    private WeightLoseGameSignUpStateTask signUpStateTask;

    /** 报名 task */
    private WeightLoseGameSignUpTask signUpTask;

    /** 上传游戏图片 */
    private WeightLoseGameUploadPicTask uploadPicTask;

    public WeightLoseGamePresenter(WeightLoseGameView view) {
        this.view = view;
    }

    public void getRes() {
        if (view != null)
            view.showLoading("");

        // The task is built once and kept, so repeated calls reuse the same instance until destroy
        // clears it.
        if (getResTask == null) {
            getResTask = new WeightLoseGameResTask();
        }
        // Request code 1590 is how onDataReady and onDataError recognise this response. It must
        // match their case labels.
        getResTask.execute(new BaseRequest(mTag, 1590, this));
    }

    public void querySignUpState() {
        if (view != null)
            view.showLoading("");

        if (signUpStateTask == null) {
            signUpStateTask = new WeightLoseGameSignUpStateTask();
        }
        signUpStateTask.execute(new BaseRequest(mTag, 1600, this));
    }

    public void signUp() {
        if (view != null)
            view.showLoading("");

        if (signUpTask == null) {
            signUpTask = new WeightLoseGameSignUpTask();
        }
        signUpTask.execute(new BaseRequest(mTag, 1610, this));
    }

    public void upLoadGamePic(String url, String mcp_id, String scheme_id) {
        if (view != null)
            view.showLoading("");

        if (uploadPicTask == null) {
            uploadPicTask = new WeightLoseGameUploadPicTask();
        }
        // Besides the given picture data, the request carries the user's UUID, read at call time.
        uploadPicTask.execute(new RequestWeightLoseGameUploadPicEntity(url, mcp_id, scheme_id,
                UserProfileManager.getUserUUID(),
                mTag, 1620, this));
    }


    @Override
    public void onDataReady(BaseResponse response) {
        // Closes the dialog before the view check, so it runs even after destroy.
        DialogUtils.closeLoadingDialog();
        if (view == null) {
            return;
        }
        // Each cast assumes the task returns the response subclass paired with that code, and a
        // mismatch would throw ClassCastException. Codes not listed fall through with no action.
        switch (response.requestCode) {
            case 1590: // 获取资源
                ResponseWeightLoseGameResEntity entity1 = (ResponseWeightLoseGameResEntity) response;
                // Only a code of 0 counts as success. Any other value sends msg to the view's
                // failure method.
                if (entity1.code == 0) {
                    view.getLoseWeightResSuccess(entity1);
                } else
                    view.getLoseWeightResFail(entity1.msg);
                break;

            case 1600: // 查询报名状态
                ResponseWeightLoseGameSignUpStateEntity entity2 = (ResponseWeightLoseGameSignUpStateEntity) response;
                if (entity2.code == 0) {
                    view.querySignUpStateSuccess(entity2);
                } else
                    view.querySignUpStateFail(entity2.msg);
                break;

            case 1610: // 报名
                ResponseWeightLoseGameSignUpEntity entity3 = (ResponseWeightLoseGameSignUpEntity) response;
                if (entity3.code == 0) {
                    view.signUpSuccess(entity3);
                } else
                    onDataError(response.requestCode, entity3.msg);
                break;

            case 1620: // 上传游戏图片
                ResponseWeightLoseGameUploadPicEntity entity4 = (ResponseWeightLoseGameUploadPicEntity) response;
                if (entity4.code == 0) {
                    view.uploadGamePicSuccess(entity4);
                } else
                    onDataError(response.requestCode, entity4.msg);

                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        DialogUtils.closeLoadingDialog();
        if (view == null) {
            return;
        }
        // Only code 1590 reaches the view here. A network error on 1600 becomes a toast and never
        // reaches querySignUpStateFail, unlike a nonzero code on that request in onDataReady.
        switch (requestCode) {
            case 1590:
                view.getLoseWeightResFail(error);
                break;

            default:
                // A null or empty error is replaced with the protocol-error string, so the toast
                // never shows empty.
                if (TextUtils.isEmpty(error)) {
                    error = KKApplication.getApp().getString(R.string.http_hint_net_protocol_error);
                }
                ToastUtils.showToast(error);
                break;
        }
    }

    @Override
    public void destroy() {
        // Each task is unsubscribed by mTag and then dropped. Calling a request method after
        // destroy creates a new task, but its result is ignored because the view is null.
        super.destroy();
        view = null;

        if (getResTask != null) {
            getResTask.unSubscribe(mTag);
            getResTask = null;
        }

        if (signUpStateTask != null) {
            signUpStateTask.unSubscribe(mTag);
            signUpStateTask = null;
        }

        if (signUpTask != null) {
            signUpTask.unSubscribe(mTag);
            signUpTask = null;
        }

        if (uploadPicTask != null) {
            uploadPicTask.unSubscribe(mTag);
            uploadPicTask = null;
        }
    }

}
