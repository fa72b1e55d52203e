/*
 * Sends the course feedback weight through CourseFeedbackApi and reports a successful submit to
 * the view. onFeedback builds a request with request code 1160 and this presenter as callback, so
 * results come back to onDataReady or onDataError. destroy unsubscribes the task by mTag and drops
 * the view, so later callbacks reach no listener.
 */
package com.kk.user.presentation.course.custom.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CourseFeedbackApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.RequestCourseFeedbackEntity;
import com.kk.user.presentation.course.custom.view.OnSuccessListener;

public class CourseFeedbackPresenter extends BasePresenter implements DataCallback<SubmitEntity> {

    private OnSuccessListener view;

    private CourseFeedbackApi feedbackTask;

    public CourseFeedbackPresenter(OnSuccessListener view) {
        this.view = view;
    }

    public void onFeedback(String weight) {
        // The API object is created once and reused for later feedback calls until destroy clears
        // it.
        if (feedbackTask == null) {
            feedbackTask = new CourseFeedbackApi();
        }
        feedbackTask.execute(new RequestCourseFeedbackEntity(mTag, 1160, this, weight));
    }

    @Override
    public void onDataReady(SubmitEntity baseResponse) {
        // A response whose submit flag is false is ignored without a message; only true reaches
        // the listener, and only while destroy has not released the view.
        if (baseResponse.submit) {
            if (view != null) {
                view.onSuccess();
            }
        }
    }

    @Override
    public void onDataError(int errorCode, String errorHint) {
        ToastUtils.showToast(errorHint);
    }

    @Override
    public void destroy() {
        super.destroy();

        if (feedbackTask != null) {
            feedbackTask.unSubscribe(mTag);
            feedbackTask = null;
        }

        view = null;
    }
}
