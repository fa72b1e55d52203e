/*
 * Fetches the trial-class course list and passes non-empty results to a registered listener.
 * getExperienceCourseList sends a request with request code 1680 and this presenter as its
 * callback, and onDataReady and onDataError pick out the reply by that code. Set the listener
 * before the reply arrives, or a successful result is dropped.
 */
package com.kk.user.presentation.experience;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ExperienceListApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;

public class ExperienceCoursePresenter extends BasePresenter implements DataCallback {

    private ExperienceListApi courseListTask;
    private ExperienceListListener listener;


    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode) {
            case 1680:
                if (listener != null) {
                    ExperienceListResult result = (ExperienceListResult) response;
                    // A null or empty list never reaches the listener, so the screen keeps what it
                    // already showed.
                    if (result.getRes() != null && result.getRes().size() > 0) {
                        listener.experienceList(result);
                    }
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (requestCode == 1680) {
            // Errors for other request codes are ignored here.
            ToastUtils.showToast(message);
        }
    }


    /**
     * 请求体验班课程列表
     */
    public void getExperienceCourseList() {
        // The API object is created on the first request and reused for later ones.
        if (courseListTask == null) {
            courseListTask = new ExperienceListApi();
        }
        courseListTask.execute(new BaseRequest(mTag, 1680, this));
    }


    /**
     * 设置体验班课程列表监听
     */
    public void setOnExperienceListener(ExperienceListListener listener) {
        this.listener = listener;
    }

    public interface ExperienceListListener {
        void experienceList(ExperienceListResult result);
    }
}
