/*
 * Loads two kinds of course lists into the same PracticeCoursesView: the online course list under
 * request code 940 and the exclusive courses for a rent value under 1360. Each loader is created
 * on first use and reused afterwards. The loading dialog is closed on each reply or error, but
 * only while a view is attached. destroy unsubscribes both loaders and clears the view.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.common.utils.ToastUtils;
import com.kk.user.api.ExclusiveCourseApi;
import com.kk.user.api.OnlineCourseListLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestExclusiveEntity;
import com.kk.user.presentation.course.online.model.RequestOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseExclusiveCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseOnlineCourseEntity;
import com.kk.user.presentation.course.online.view.PracticeCoursesView;
import com.kk.user.utils.DialogUtils;

public class ExclusiveCommunityPresenter extends BasePresenter implements DataCallback {
    private OnlineCourseListLoader onlineCourseLoader;
    private ExclusiveCourseApi exclusiveCourseApi;
    private PracticeCoursesView view;

    public ExclusiveCommunityPresenter(PracticeCoursesView view) {
        this.view = view;
    }

    /**
     * Forwards the four filter strings unchanged in a request with code 940.
     */
    public void getCourse(String enable_status, String course_title, String do_experience, String rent) {
        if (onlineCourseLoader == null) {
            onlineCourseLoader = new OnlineCourseListLoader();
        }
        onlineCourseLoader.execute(new RequestOnlineCourseEntity(mTag, 940, this, enable_status, course_title, do_experience, rent));
    }

    /**
     * Uses request code 1360, and its reply also goes to onSuccess.
     */
    public void getExclusiveCourse(String rent) {
        if (exclusiveCourseApi == null) {
            exclusiveCourseApi = new ExclusiveCourseApi();
        }
        exclusiveCourseApi.execute(new RequestExclusiveEntity(mTag, 1360, this, rent));

    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Both replies go to the same onSuccess method, one with getCourse() and the other with
        // the courses field. Other request codes are ignored.
        switch (response.requestCode) {
            case 940:
                ResponseOnlineCourseEntity mResponse = (ResponseOnlineCourseEntity) response;
                if (view != null) {
                    DialogUtils.closeLoadingDialog();
                    view.onSuccess(mResponse.getCourse());
                }

                break;
            case 1360:
                ResponseExclusiveCourseEntity response1 = (ResponseExclusiveCourseEntity) response;
                if (view != null) {
                    DialogUtils.closeLoadingDialog();
                    view.onSuccess(response1.courses);
                }
                break;

        }


    }

    /**
     * When no view is attached, the loading dialog is left open and no toast is shown.
     */
    @Override
    public void onDataError(int errorCode, String message) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(message);
        }

    }

    /**
     * Once the view is null, every reply and error from then on is ignored.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (onlineCourseLoader != null) {
            onlineCourseLoader.unSubscribe(mTag);
            onlineCourseLoader = null;
        }
        if (exclusiveCourseApi != null) {
            exclusiveCourseApi.unSubscribe(mTag);
            exclusiveCourseApi = null;
        }
        view = null;
    }
}
