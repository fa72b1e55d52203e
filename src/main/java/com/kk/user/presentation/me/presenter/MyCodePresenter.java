/*
 * Decides where the "my code" entry leads and refreshes the stored user profile. getCodeData (code
 * 820) asks for the user's subject codes: a non-empty list leads to goToMyCode, a null or empty
 * one to goToVerifyCode. getProfile (code 1100) loads the profile, stores it through
 * UserProfileManager.initProfile and asks the view to redraw every item. Both tasks are created on
 * demand and unsubscribed in destroy. Errors are only toasted, and no loading dialog is touched
 * here.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.MyCodeRequest;
import com.kk.user.api.UserProfileLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.presentation.me.model.MyCodeRequestEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.view.MyCodeView;
import com.kk.common.utils.ToastUtils;

public class MyCodePresenter extends BasePresenter implements DataCallback {
    private MyCodeView view;
    private MyCodeRequest myCodeTask;

    private UserProfileLoader profileTask;

    public MyCodePresenter(MyCodeView view) {
        this.view = view;
    }

    public void getCodeData() {
        // Reused across calls; after destroy sets it to null, the next call creates a new task.
        if (null == myCodeTask)
            myCodeTask = new MyCodeRequest();
        myCodeTask.execute(new MyCodeRequestEntity(mTag, 820, this));
    }

    public void getProfile() {
        if (null == profileTask)
            profileTask = new UserProfileLoader();
        profileTask.execute(new BaseRequest(mTag, 1100, this));
    }

    @Override
    public void onDataReady(BaseResponse result) {
        // Everything, including storing the profile, is skipped once the view is null, so a
        // profile arriving after destroy is not saved.
        if (null != view) {
            switch (result.requestCode) {
                case 1100:
                    UserProfileManager.initProfile((KKUserProfileEntity) result);
                    if (null != view)
                        view.refreshAllItem();
                    break;

                case 820:
                    MyCodeResponseEntity entity = (MyCodeResponseEntity) result;
                    // Null and empty lists are treated alike, e.g. an empty subject_codes sends
                    // the user to verification.
                    if (null != entity.subject_codes
                            && !entity.subject_codes.isEmpty()) {
                        view.goToMyCode(entity);
                    } else {
                        view.goToVerifyCode();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            // Both request codes share this path, so a failed profile load leaves the stored
            // profile and the view unchanged.
            ToastUtils.showToast(error);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (null != myCodeTask) {
            myCodeTask.unSubscribe(mTag);
            myCodeTask = null;
        }
        if (null != profileTask) {
            profileTask.unSubscribe(mTag);
            profileTask = null;
        }
    }
}
