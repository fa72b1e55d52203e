/*
 * Loads the user's practice list under request code 950 and deletes an online course under 960,
 * and both results go to MyPracticeView. The list position of a deletion is stored when the
 * request is sent and handed back with the reply, so the view learns which row to update. destroy
 * unsubscribes both APIs and clears the view, which silences later replies.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.DeleteOnlineCourseApi;
import com.kk.user.api.PracticeLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestDeletOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.presentation.course.online.view.MyPracticeView;

public class MyPracticePresenter extends BasePresenter implements DataCallback {
    private PracticeLoader practiceLoader;
    private MyPracticeView view;
    private DeleteOnlineCourseApi deleteApi;
    /**
     * Set by deletePractice and read when a 960 reply arrives. A second delete sent before the
     * first reply overwrites it.
     */
    private int selectedPosition;

    public MyPracticePresenter(MyPracticeView view) {
        this.view = view;
    }

    /**
     * Reuses a single loader and sends a plain BaseRequest with code 950.
     */
    public void getMyPractice() {
        if (practiceLoader == null) {
            practiceLoader = new PracticeLoader();
        }
        practiceLoader.execute(new BaseRequest(mTag, 950, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (practiceLoader != null) {
            practiceLoader.unSubscribe(mTag);
            practiceLoader = null;
        }
        if (deleteApi != null) {
            deleteApi.unSubscribe(mTag);
            deleteApi = null;
        }
        view = null;
    }

    /**
     * The 960 reply is passed on as a SubmitEntity together with the stored position. Other codes
     * are ignored.
     */
    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode) {
            case 950:
                ResponseMyPracticeEntity mResponse = (ResponseMyPracticeEntity) response;
                if (view != null) {
                    view.onGetMyPracticeOk(mResponse);
                }
                break;
            case 960:
                if (view != null) {
                    view.onDeletePracticeOk(selectedPosition, (SubmitEntity) response);
                }
                break;
        }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        if (view != null) {
            ToastUtils.showToast(message);
        }
    }

    /**
     * The position is stored before the request is sent so that the reply can be matched back to
     * it.
     */
    public void deletePractice(int position, String courseId) {
        if (deleteApi == null) {
            deleteApi = new DeleteOnlineCourseApi();
        }
        this.selectedPosition = position;
        deleteApi.execute(new RequestDeletOnlineCourseEntity(mTag, 960, this, courseId));
    }
}
