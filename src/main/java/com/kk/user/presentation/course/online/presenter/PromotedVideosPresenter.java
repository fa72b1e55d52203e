/*
 * Loads the promoted course list under request code 930 and hands it to RecomCoursesView. Because
 * the callback is typed with RecomCoursesEntity, replies arrive already typed, so no cast or code
 * switch is needed. destroy unsubscribes the loader and clears the view.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.PromotedCourseLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;
import com.kk.user.presentation.course.online.view.RecomCoursesView;
import com.kk.user.utils.DialogUtils;

public class PromotedVideosPresenter extends BasePresenter implements DataCallback<RecomCoursesEntity> {
    private PromotedCourseLoader promotedCourseLoader;
    private RecomCoursesView view;

    public PromotedVideosPresenter(RecomCoursesView view) {
        this.view = view;
    }

    /**
     * Creates the loader once and reuses it; the request carries mTag so destroy can unsubscribe
     * it.
     */
    public void getCourseVideoList() {
        if (promotedCourseLoader == null) {
            promotedCourseLoader = new PromotedCourseLoader();
        }
        promotedCourseLoader.execute(new BaseRequest(mTag, 930, this));
    }

    /**
     * The success path leaves the loading dialog alone; only the error path closes it.
     */
    @Override
    public void onDataReady(RecomCoursesEntity response) {
        if (view != null) {
            view.onSuccess(response);
        }

    }

    @Override
    public void onDataError(int errorCode, String message) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(message);
        }

    }

    /**
     * After the view is cleared, replies and errors are ignored.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (promotedCourseLoader != null) {
            promotedCourseLoader.unSubscribe(mTag);
            promotedCourseLoader = null;
        }
        view = null;
    }
}
