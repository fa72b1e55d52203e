/*
 * Loads an activity's detail for an ActiveDetailView, using one lazily created ExperienceDetailApi
 * and request code 810. onDataReady sends a response whose code is not 0 down the error path.
 * Otherwise it reports success and fills the picture list and the title when they are present.
 * Errors reach the view through getActiveDetailFailed rather than a toast. destroy detaches the
 * view and unsubscribes by mTag.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ExperienceDetailApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestExperienceDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseExperienceDetailEntity;
import com.kk.user.presentation.course.offline.view.ActiveDetailView;

/**
 * 活动详情Presenter
 */

public class ExperienceDetailPresenter extends BasePresenter implements DataCallback{

    private ActiveDetailView view;
    private ExperienceDetailApi experienceTask;

    public ExperienceDetailPresenter(ActiveDetailView view){
        this.view = view;
    }
     /*
     * 获取活动详情
     */
    public void getExperienceDetail(String id){
        if(experienceTask == null){
            experienceTask = new ExperienceDetailApi();
        }
        if(view != null) {
            view.showLoadingView("正在加载,请稍等...");
        }

        experienceTask.execute(new RequestExperienceDetailEntity(id,mTag,810,this));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if(experienceTask != null){
            experienceTask.unSubscribe(mTag);
            experienceTask = null;
        }

    }

    @Override
    public void onDataReady(BaseResponse response) {

        if(view == null){
            return;
        }
        switch (response.requestCode){
            case 810:
                ResponseExperienceDetailEntity detail = (ResponseExperienceDetailEntity) response;
                    // A non-zero code is treated like a transport failure: onDataError is called
                    // with the server message, so the view sees a single failure path for both.
                    if (detail.getCode() != 0) {
                        onDataError(response.requestCode, detail.getMsg());
                        return;
                    }
                    view.getActiveDetailSuccess();
                    // The picture list is set only when it is non-null and non-empty, and the
                    // title only when it is non-empty.
                    if (detail.getRes().getDescription_piclist() != null && !detail.getRes().getDescription_piclist().isEmpty()) {
                        view.setImageList(detail.getRes().getDescription_piclist());
                    }

                    if (!TextUtils.isEmpty(detail.getRes().getName())) {
                        view.setTitle(detail.getRes().getName());
                    }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // The error reaches the view only while it is attached; after destroy it is dropped.
        if(view!= null){
            view.getActiveDetailFailed(error);
        }

    }
}
