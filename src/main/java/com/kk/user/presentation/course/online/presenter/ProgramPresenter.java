/*
 * Requests the video list for a course under request code 400 and passes the reply to
 * CourseItemView as a CourseItem1. Any error calls onFaild. destroy clears the view and
 * unsubscribes the request, so later callbacks do nothing.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CourseVideoListRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestCourseCacheEntity;
import com.kk.user.presentation.course.online.view.CourseItemView;

public class ProgramPresenter extends BasePresenter implements DataCallback {
    private CourseItemView view;
    private CourseVideoListRequest courseVideoListRequest;

    public ProgramPresenter(CourseItemView view) {
        this.view = view;
    }

    /**
     * Creates the request object once and reuses it for every course id.
     */
    public void onCourseVideoList(String course_id) {
        if (courseVideoListRequest == null) {
            courseVideoListRequest = new CourseVideoListRequest();
        }
        courseVideoListRequest.execute(new RequestCourseCacheEntity(mTag, 400, this, course_id));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (courseVideoListRequest != null) {
            courseVideoListRequest.unSubscribe(mTag);
            courseVideoListRequest = null;
        }
    }

    /**
     * The reply is cast without checking its request code, because this presenter sends only one
     * kind of request.
     */
    @Override
    public void onDataReady(BaseResponse response) {
            if (view != null) {
                CourseItem1 cacheEntity = (CourseItem1) response;
                view.onSuccess(cacheEntity);
            }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        if (view != null) {
            view.onFaild();
        }

    }
}
