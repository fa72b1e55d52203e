/*
 * Issues two requests through one DataCallback: the program's course videos via PollQueryLoader
 * (code 410) and leaving the plan via ExitPlanApi (code 1130). onDataReady tells the two apart by
 * response.requestCode. It then casts the response to the matching entity before updating
 * ProgramCourseView. Each API object is made on first use and released in destroy, which also
 * detaches the view.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.R;
import com.kk.user.api.ExitPlanApi;
import com.kk.user.api.PollQueryLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;
import com.kk.user.presentation.course.online.view.ProgramCourseView;
import com.kk.user.utils.DialogUtils;

public class TrainingProgramPresenter extends BasePresenter implements DataCallback
{

    private ProgramCourseView view;
    private PollQueryLoader  pollQueryLoader;
    private ExitPlanApi      exitPlanApi;

    public TrainingProgramPresenter(ProgramCourseView view)
    {
        this.view = view;
    }

    public void onCourseVideoList()
    {
        if (pollQueryLoader == null)
        {
            pollQueryLoader = new PollQueryLoader();
        }
        pollQueryLoader.execute(new BaseRequest(mTag, 410, this));
    }

    public void exitPlan() {
        if (exitPlanApi == null) {
            exitPlanApi = new ExitPlanApi();
        }
        exitPlanApi.execute(new BaseRequest(mTag, 1130, this));
    }

    @Override
    public void onDataReady(BaseResponse response)
    {
        if (view != null)
        {
            // Responses with any other request code are ignored. The casts rely on each loader
            // returning its own entity type.
            switch (response.requestCode)
            {
                case 410:
                    ResponseProgramCourseEntity bean = (ResponseProgramCourseEntity) response;
                    view.onSuccess(bean);
                    break;
                case 1130:
                    SubmitEntity submitEntity = (SubmitEntity) response;
                    // submit decides success or failure. In either branch, a server-supplied
                    // reason takes priority over the default success or error string.
                    if (submitEntity.submit) {
                        view.exitPlanSuccess();
                        if (submitEntity.reason != null) {
                            ToastUtils.showToast(submitEntity.reason);
                        } else {
                            ToastUtils.showToast(R.string.training_exit_succeed);
                        }
                    } else {
                        if (submitEntity.reason != null) {
                            ToastUtils.showToast(submitEntity.reason);
                        } else {
                            ToastUtils.showToast(R.string.training_exit_eror);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int errorNo, String errorInfo)
    {
        // The same onFaild callback fires for both requests. The loading dialog is closed only
        // while a view is still attached.
        if (view != null)
        {
            view.onFaild();
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(errorInfo);
        }
    }

    @Override
    public void destroy()
    {
        // Both APIs are unsubscribed by tag and nulled, so a later onCourseVideoList or exitPlan
        // call would create fresh ones.
        super.destroy();
        if (pollQueryLoader != null)
        {
            pollQueryLoader.unSubscribe(mTag);
            pollQueryLoader = null;
        }
        if (exitPlanApi != null) {
            exitPlanApi.unSubscribe(mTag);
            exitPlanApi = null;
        }
        view = null;
    }
}
