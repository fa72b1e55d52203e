/*
 * Loads the current user's private-course sessions and hands the list, or a failure, to
 * IMyPrivateCourseView. Unlike the booking presenters it shows no loading dialog. Its callback is
 * typed to ResponsePrivateCourseEntity, so onDataReady needs no cast.
 */
package com.kk.user.presentation.course.privately.presenter;

import android.text.TextUtils;

import com.kk.resources.net.DataCallback;
import com.kk.common.utils.ToastUtils;
import com.kk.user.api.PrivateCourseLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.privately.model.RequestMyPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.view.IMyPrivateCourseView;

public class MyPrivateCoursePresenter extends BasePresenter implements DataCallback<ResponsePrivateCourseEntity> {
    private PrivateCourseLoader mPrivateCourseBiz;
    private IMyPrivateCourseView mIMyPrivateCourseView;

    public MyPrivateCoursePresenter(IMyPrivateCourseView iMyPrivateCourseView) {
        mIMyPrivateCourseView = iMyPrivateCourseView;
    }

    /**
     * A null or empty user_id is sent as an empty string; the request uses code 1470, and the
     * trailing 10 is passed as given.
     */
    public void getMyPrivateCourse(String user_id) {
        if (null == mPrivateCourseBiz) {
            mPrivateCourseBiz = new PrivateCourseLoader();
        }
        mPrivateCourseBiz.execute(
                new RequestMyPrivateCourseEntity(
                        mTag,
                        1470,
                        this, TextUtils.isEmpty(user_id)?"":user_id,10));
    }

    @Override
    public void onDataReady(ResponsePrivateCourseEntity response) {
        if (null != mIMyPrivateCourseView) {
            // getSubjects may be null if the response carried no list, and it is passed on
            // unchanged.
            mIMyPrivateCourseView.success(response.getSubjects());
        }
    }

    @Override
    public void onDataError(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
        if (null != mIMyPrivateCourseView) {
            mIMyPrivateCourseView.failed();
        }
    }

    /**
     * Unsubscribes the loader by mTag but keeps the instance, so a later getMyPrivateCourse call
     * reuses it.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (null != mPrivateCourseBiz) {
            mPrivateCourseBiz.unSubscribe(mTag);
        }
        mIMyPrivateCourseView = null;
    }
}
