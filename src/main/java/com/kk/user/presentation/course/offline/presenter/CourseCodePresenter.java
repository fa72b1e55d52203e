/*
 * Fetches course code information and spreads it over a CourseCodeView. getCourseCodeInfo lazily
 * creates one CourseCodeInfoApi and sends a plain BaseRequest with code 510. onDataReady hands the
 * whole entity to the view first and then fills each field separately. destroy unsubscribes by
 * mTag and then drops the view.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CourseCodeInfoApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.view.CourseCodeView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class CourseCodePresenter extends BasePresenter implements DataCallback {

    private CourseCodeView view;
    private CourseCodeInfoApi courseCodeTask;

    public CourseCodePresenter(CourseCodeView view) {
        this.view = view;
    }

    public void getCourseCodeInfo() {
        if (courseCodeTask == null) {
            courseCodeTask = new CourseCodeInfoApi();
        }
        // No loading view is shown here, yet onDataError closes the loading dialog, so a caller
        // that wants one shows it before calling.
        courseCodeTask.execute(new BaseRequest(mTag, 510, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (courseCodeTask != null) {
            courseCodeTask.unSubscribe(mTag);
            courseCodeTask = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (view != null) {
            // The request code is not checked: every answer that reaches this callback is treated
            // as the 510 response.
            ResponseCourseCodeEntity entity = (ResponseCourseCodeEntity) response;
            view.getCourseCodeSuccess(entity);
            view.setTopPic(entity.big_picture);
            if (entity.info != null && !entity.info.isEmpty()) {
                view.setCodeInfo(entity.info);
            }
            if (entity.name != null) {
                view.setCodeName(entity.name);
            }
            // Number and price are set unconditionally. The text and list fields are skipped when
            // null or empty, so earlier view values stay in place.
            view.setBuyAmount(entity.number);
            view.setCodePrice(entity.price);
            if (entity.service_hints != null && !entity.service_hints.isEmpty()) {
                view.setServiceHints(entity.service_hints);
            }
            if(entity.qa != null){
                view.setQa(entity.qa);
            }
            if(entity.special_package != null){
                view.setSpecialPackage(entity.special_package);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }

    }
}
