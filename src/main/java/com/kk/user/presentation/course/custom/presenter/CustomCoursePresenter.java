/*
 * Collects the custom course questionnaire answers in one of two answer sets, male or female. It
 * serialises the chosen set to JSON with fastjson and uploads it through PrivatePollLoader under
 * request code 380. The question fragments fill the sets through the lazy getters, and
 * uploadCustomCourseQuestion reads the same fields. onDataReady closes the loading dialog, then
 * either tells the view the upload succeeded or shows the server's reason. destroy unsubscribes by
 * mTag and drops the view.
 */
package com.kk.user.presentation.course.custom.presenter;

import com.alibaba.fastjson.JSON;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.PrivatePollLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.RequestPrivatePollEntity;
import com.kk.user.presentation.course.custom.view.OnUploadListener;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class CustomCoursePresenter extends BasePresenter implements DataCallback {

    private MaleQuestionsEntity maleQuestions;
    private FemaleQuestionsEntity femaleQuestions;

    private OnUploadListener view;

    private PrivatePollLoader pollTask;

    public CustomCoursePresenter(OnUploadListener view) {
        this.view = view;
    }

    /**
     * Created on first access, so every step that writes an answer through this presenter shares
     * one instance.
     */
    public MaleQuestionsEntity getMaleQuestions() {
        if (maleQuestions == null) maleQuestions = new MaleQuestionsEntity();
        return maleQuestions;
    }

    public FemaleQuestionsEntity getFemaleQuestions() {
        if (femaleQuestions == null) femaleQuestions = new FemaleQuestionsEntity();
        return femaleQuestions;
    }

    /**
     * 定制发布
     */
    public void uploadCustomCourseQuestion(int sex) {
        try {
            String poll_json;
            // Sex 1 picks the male answer set; every other value sends the female set.
            if (sex == 1) {
                poll_json = JSON.toJSONString(maleQuestions);
            } else {
                poll_json = JSON.toJSONString(femaleQuestions);
            }
            // The loader is created once and reused for repeated uploads until destroy clears it.
            if (pollTask == null) {
                pollTask = new PrivatePollLoader();
            }
            // Any exception thrown while serialising or starting the request is only printed, so
            // the caller gets no signal of failure.
            pollTask.execute(new RequestPrivatePollEntity(mTag, 380, this, poll_json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void destroy() {
        super.destroy();

        if (pollTask != null) {
            pollTask.unSubscribe(mTag);
            pollTask = null;
        }

        view = null;
    }

    @Override
    public void onDataReady(BaseResponse baseResponse) {
        // Only responses for the poll request code are handled, and the cast to SubmitEntity
        // relies on that code.
        if (baseResponse.requestCode == 380) {
            DialogUtils.closeLoadingDialog();
            SubmitEntity entity = (SubmitEntity) baseResponse;
            if (entity.submit) {
                view.onUpLoadSuccess();
            } else {
                ToastUtils.showToast(entity.reason);
            }
        }
    }

    @Override
    public void onDataError(int errorCode, String errorHint) {
        // Once destroy has cleared the view, errors are dropped without closing the dialog or
        // showing a toast.
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(errorHint);
        }
    }
}
