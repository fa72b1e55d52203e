package com.kk.user.presentation.store.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CourseDetailTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.RequestReduceFatEntity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;
import com.kk.user.presentation.store.view.ReduceFatView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * Fetches one course's detail by course id under request code 1560 and fills the view. The top
 * pictures go to the banner, and the whole response is passed on to reset the layout when detail
 * and user effect are present. Errors close the loading dialog and show the server message.
 * destroy unsubscribes the task by the presenter tag, drops it so the next call builds a new one,
 * and clears the view.
 */
public class CourseFatPresenter extends BasePresenter implements DataCallback {
    private CourseDetailTask service;
    private ReduceFatView view;
    public CourseFatPresenter(ReduceFatView view) {
        this.view = view;
    }
    public void getCourseFat(String course_id){
        if(service==null){
            service=new CourseDetailTask();
        }
        // The course id travels inside the request entity, alongside the tag, the request code and
        // this callback.
        service.execute(new RequestReduceFatEntity(mTag,1560,this,course_id));
    }
    @Override
    public void onDataReady(BaseResponse baseResponse) {
        switch (baseResponse.requestCode) {
            case 1560:
                ResponseReduceFatEntity responseReduceFatEntity= (ResponseReduceFatEntity) baseResponse;
                if(responseReduceFatEntity.getTop_pics()!=null&&responseReduceFatEntity.getTop_pics().size()>0){
                    view.setBanner(responseReduceFatEntity.getTop_pics());
                }
                // The layout is reset only when both course detail and user effect are non-null.
                if(responseReduceFatEntity.getCourse_detail()!=null&&responseReduceFatEntity.getUser_effect()!=null&&responseReduceFatEntity.getUser_effect()!=null){
                    //恢复默认
                    view.setResetLayout(responseReduceFatEntity);
                }
                break;
        }
    }

    /**
     * Any error code closes the dialog and shows the message.
     */
    @Override
    public void onDataError(int i, String s) {
        switch (i){
            case 110:
            default:
                // The null check makes errors that arrive after destroy do nothing, because
                // destroy clears view.
                if(view!=null){
                    DialogUtils.closeLoadingDialog();
                    ToastUtils.showToast(s);
                }
                break;
        }
    }
    @Override
    public void destroy() {
        if (service != null) {
            // Unsubscribing by mTag stops pending results for this presenter. Setting service to
            // null makes the next getCourseFat create a new task.
            service.unSubscribe(mTag);
            service = null;
        }
        view = null;
    }
}
