/*
 * Loads a gym's detail for a GymDetailView. getGymDetail shows a loading view, reuses one lazily
 * created GymDetailRequest and sends the id, a status flag and the coordinates with code 80.
 * onDataReady closes the loading dialog and, while the view is attached, passes the gym object to
 * setLocation and fills in the name, pictures, coaches and location texts that are present.
 * destroy detaches the view and unsubscribes by mTag.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.GymDetailRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestGymDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymDetailEntity;
import com.kk.user.presentation.course.offline.view.GymDetailView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * 获取场馆详情Presenter
 */

public class GymDetailPresenter extends BasePresenter implements DataCallback{

    private GymDetailRequest gymDetailTask;
    private GymDetailView view;

    public GymDetailPresenter(GymDetailView view){
        this.view = view;
    }
     /*
     * 获取场馆详情信息
     */
    public void getGymDetail(String id,boolean status,Double lat,Double lon){
        if(view != null) {
            view.showLoadingView("正在加载,请稍等...");
        }
        if(gymDetailTask ==null){
            gymDetailTask = new GymDetailRequest();
        }
        // The boolean becomes the string "1" when true and "-1" when false; everything else in the
        // two requests is identical.
        if(status) {
            // lat and lon are boxed Doubles and are passed on as given, null included.
            gymDetailTask.execute(new RequestGymDetailEntity(id, String.valueOf(1), lat, lon,
                    mTag, 80, this));
        }else {
            gymDetailTask.execute(new RequestGymDetailEntity(id, String.valueOf(-1), lat, lon,
                    mTag, 80, this));

        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if(gymDetailTask != null){
            gymDetailTask.unSubscribe(mTag);
            gymDetailTask = null;
        }

    }

    @Override
    public void onDataReady(BaseResponse response) {
        DialogUtils.closeLoadingDialog();
        if(view!= null) {
            // There is no request code check: every answer is cast to ResponseGymDetailEntity,
            // matching the single code 80 this presenter sends.
            ResponseGymDetailEntity gymDetailEntity = (ResponseGymDetailEntity) response;
            // gym_obj goes to setLocation without a null check. The other fields are skipped when
            // null or empty, so the view keeps what it had.
            view.setLocation(gymDetailEntity.gym_obj);
            if (gymDetailEntity.gym_pics != null && !gymDetailEntity.gym_pics.isEmpty()) {
                view.setBanner(gymDetailEntity.gym_pics);
            }
            if (!TextUtils.isEmpty(gymDetailEntity.gym_name)) {
                view.setGymName(gymDetailEntity.gym_name);
            }
            if (gymDetailEntity.coachs != null && !gymDetailEntity.coachs.isEmpty()) {
                view.setCoachInfo(gymDetailEntity.coachs);
            }
            if (!TextUtils.isEmpty(gymDetailEntity.gym_location)) {
                view.setGymLoaction(gymDetailEntity.gym_location);
            }
            if (!TextUtils.isEmpty(gymDetailEntity.gym_location_title)) {
                view.setGymLoactionTitle(gymDetailEntity.gym_location_title);
            }
            if (!TextUtils.isEmpty(gymDetailEntity.gym_location_desc)) {
                view.setGymLoactionDec(gymDetailEntity.gym_location_desc);
            }
            if (!TextUtils.isEmpty(gymDetailEntity.gym_location_desc_title)) {
                view.setGymLoactionDecTitle(gymDetailEntity.gym_location_desc_title);
            }
            if (!TextUtils.isEmpty(gymDetailEntity.view_title)) {
                view.setTitle(gymDetailEntity.view_title);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // The toast is shown and the dialog closed whether or not the view is still attached.
        ToastUtils.showToast(error);
        DialogUtils.closeLoadingDialog();
    }
}
