/*
 * Loads a coach's detail for a CoachDetailView. getCoachDetail shows a loading view, reuses one
 * lazily created task and sends a request tagged with code 1410, with this presenter as the
 * callback. onDataReady closes the loading dialog and then, while the view is still attached,
 * copies the avatar and stars plus the optional name, intro and tags onto it. destroy detaches the
 * view and unsubscribes the task by mTag, so an answer that arrives later is dropped by the
 * null-view check.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.CoachDetailTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestCoachDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseCoachResponseEntity;
import com.kk.user.presentation.course.offline.view.CoachDetailView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * 教练详情Presenter
 */

public class CoachDetailPresenter extends BasePresenter implements DataCallback{

    /**
     * Cleared in destroy; onDataReady checks it for null before any view call.
     */
    private CoachDetailView view;
    private CoachDetailTask coachTask;

    public CoachDetailPresenter(CoachDetailView view){
        this.view = view;
    }
     /*
     * 获取教练详情
     */
    public void getCoachDetail(String coachId){
         if(view != null) {
             view.showLoadingView("正在加载,请稍等...");
         }
        // Created once and reused, so repeated loads share the single task that destroy
        // unsubscribes.
        if(coachTask ==null){
            coachTask = new CoachDetailTask();
        }
        coachTask.execute(new RequestCoachDetailEntity(coachId,mTag, 1410,this));

    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if(coachTask != null){
            coachTask.unSubscribe(mTag);
            coachTask = null;
        }

    }

    @Override
    public void onDataReady(BaseResponse response) {
        DialogUtils.closeLoadingDialog();
        if(view == null){
            return;
        }
        // Only code 1410 is handled; an answer with any other code leaves the view unchanged.
        switch (response.requestCode){
            case 1410:
                ResponseCoachResponseEntity coachResponse = (ResponseCoachResponseEntity) response;
                view.getCoachDetailSuccess();
                view.setCoachAvar(coachResponse.coach_avatar);
                view.setCoachStars(coachResponse.coach_star);
                if(coachResponse.coach_name!=null){
                    view.setCoachName(coachResponse.coach_name);
                }
                if(coachResponse.coach_intro!=null){
                    view.setCoachIntro(coachResponse.coach_intro);
                }
                // Tags are passed on only when the list is non-empty, so an empty list leaves
                // whatever the view already shows.
                if(coachResponse.tags!=null&&!coachResponse.tags.isEmpty()){
                    view.setTags(coachResponse.tags);
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Errors go straight to a toast and do not depend on the view still being attached.
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(error);
    }
}
