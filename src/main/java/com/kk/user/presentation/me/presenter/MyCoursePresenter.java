/*
 * Pages through the user's courses for a MyCourseView and fetches an electronic agreement for an
 * order. Course requests use request code 570 or 571; a 570 response is reported as a fresh page
 * and moves lastSubjectId to the last subject's user_subject_id. The agreement request (1770) uses
 * a task created on first use. Its success depends on the code field inside the response, and an
 * empty message on either failure path is replaced with a default network-error text.
 */
package com.kk.user.presentation.me.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.EleAgreementApi;
import com.kk.user.api.MyCourseRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.EleAgreementRequestEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;
import com.kk.user.presentation.me.model.MyCourseRequestEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.presentation.me.view.MyCourseView;
import com.kk.user.utils.DialogUtils;

public class MyCoursePresenter extends BasePresenter implements DataCallback {
    private MyCourseRequest courseTask;
    private MyCourseView view;
    /**
     * Paging cursor sent with each course request. 0 asks for the first page.
     */
    public long lastSubjectId=0;


    private EleAgreementApi eleAgreementTask;

    public MyCoursePresenter(MyCourseView view) {
        this.courseTask = new MyCourseRequest();
        this.view = view;
    }

    public void getMyCourseData(boolean getNewPage, int requestCode,int pageSize) {
        if(getNewPage){
            lastSubjectId=0;
        }
        // With getNewPage false the stored cursor continues from the previous page. The caller
        // picks the request code, and that code decides how the response is reported.
        courseTask.execute(new MyCourseRequestEntity(mTag,requestCode,this,lastSubjectId,pageSize));
    }




    public void getELeAgreement(String orderId) {
        if (eleAgreementTask == null)
            eleAgreementTask = new EleAgreementApi();
        // The order id travels in the entity. The response is checked on its own code field, not
        // only on transport success.
        eleAgreementTask.execute(new EleAgreementRequestEntity(orderId, mTag, 1770, this));
    }


    @Override
    public void destroy() {
        super.destroy();
        view = null;
        courseTask.unSubscribe(mTag);
        courseTask = null;
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            switch (data.requestCode) {
                case 570:
                // Both codes share the same parsing; only the fresh-page flag passed to the view
                // differs.
                case 571:
                    MyCourseResponseEntity rsp=(MyCourseResponseEntity)data;
                    view.onGetCourseOk(data.requestCode==570,rsp);
                    if(rsp.subjects!=null&&rsp.subjects.size()>0){
                        // Example: if the last subject has user_subject_id 42, the next continuing
                        // request sends 42. An empty page leaves the cursor unchanged.
                        lastSubjectId=rsp.subjects.get(rsp.subjects.size()-1).user_subject_id;
                    }
                    return;
                case 1770:
                    EleAgreementResponseEntity rsp1 = (EleAgreementResponseEntity) data;
                    // A code of 0 means success. Any other value is a failure even though the
                    // transport succeeded.
                    if (rsp1.code == 0) {
                        view.onGetEleAgreementOk();
                    } else {
                        view.onGetEleAgreementFail(TextUtils.isEmpty(rsp1.msg) ? "网络错误" : rsp1.msg);
                    }

                    break;
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // Errors route by the same codes as successes. Any other code only closes the dialog.
            switch (code) {
                case 571:
                case 570:
                    view.onGetDataError(TextUtils.isEmpty(msg) ? "网络错误" : msg);
                    return;
                case 1770:
                    view.onGetEleAgreementFail(TextUtils.isEmpty(msg) ? "网络错误" : msg);
                    break;
            }

        }
    }
}
