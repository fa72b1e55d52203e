/*
 * Loads the course purchase list under request code 1550 and passes its banner pictures and course
 * list to the view. The request object is created on the first call and reused afterwards. Results
 * arrive through the DataCallback methods, which forward only non-empty lists, so an empty or
 * missing list leaves that part of the view unchanged. Errors are reported through
 * courseDateError.
 */
package com.kk.user.presentation.store.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CourseBuyListRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;
import com.kk.user.presentation.store.view.CourseBuyListView;

public class CourseBuyPresenter extends BasePresenter implements DataCallback {
    private CourseBuyListView view;
    private CourseBuyListRequest service;
    public CourseBuyPresenter(CourseBuyListView view) {
        this.view = view;
    }
    public void getInforCourse(){
        if(service==null){
            service=new CourseBuyListRequest();
        }
        service.execute(new BaseRequest(mTag,1550,this));
    }
    @Override
    public void onDataReady(BaseResponse baseResponse) {
        // Only code 1550 is handled; responses with any other code are ignored.
        switch (baseResponse.requestCode) {
            case 1550:
                ResponseCourseBuyListEntity responseItemEntity=(ResponseCourseBuyListEntity)baseResponse;
                if(responseItemEntity.getTitle_pics()!=null&&responseItemEntity.getTitle_pics().size()>0){
                    view.titlePicsBean(responseItemEntity.getTitle_pics());
                }
                if(responseItemEntity.getCourse_list()!=null&&responseItemEntity.getCourse_list().size()>0){
                    view.courseListBean(responseItemEntity.getCourse_list());
                }
                break;
        }
    }

    @Override
    public void onDataError(int i, String s) {
         view.courseDateError();
    }
}
