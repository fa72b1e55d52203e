/*
 * Loads the user's coupons, either the full list or the list for one project, and passes the
 * result to a CouponListView. Each request goes through a task that is created on first use, with
 * this presenter as callback and a request code of 1520 or 1530. onDataReady uses that code to
 * choose the response class to cast to, and both paths end in the same view method. destroy
 * unsubscribes both tasks under mTag and drops the view, so any later callback is ignored by the
 * null-view checks.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CouponRequest;
import com.kk.user.api.ProjectCouponListLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponListEntity;
import com.kk.user.presentation.me.view.CouponListView;
import com.kk.resources.net.BaseRequest;

public class CouponPresenter extends BasePresenter implements DataCallback {
    /**
     * Cleared in destroy. Every callback checks it for null, so responses that arrive after
     * teardown do nothing.
     */
    private CouponListView view;

    private CouponRequest couponListTask;
    private ProjectCouponListLoader projectCouponTask;

    public CouponPresenter(CouponListView view) {
        this.view = view;
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            // The request code set by the getter decides which entity class the response is cast
            // to. A code matching neither case falls through silently.
            switch (data.requestCode) {
                case 1520:
                    ResponseCouponEntity couponRsp = (ResponseCouponEntity) data;
                    view.getCouponListSuccess(couponRsp.mycouponlist);
                    break;
                case 1530:
                    ResponseProjectCouponListEntity projectRsp = (ResponseProjectCouponListEntity) data;
                    view.getCouponListSuccess(projectRsp.couponlist);
                    break;
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            // Errors from either request only show the message as a toast. The view gets no
            // failure callback.
            ToastUtils.showToast(msg);
        }
    }

    public void getCouponList() {
        // Created once and reused by later calls, so repeated refreshes share one task and one
        // subscription tag.
        if (couponListTask == null) {
            couponListTask = new CouponRequest();
        }
        couponListTask.execute(new BaseRequest(mTag, 1520, this));
    }

    public void getProjectCouponList(String projectId, int order, int count) {
        if (projectCouponTask == null) {
            projectCouponTask = new ProjectCouponListLoader();
        }
        // Project id, order and count travel in the request entity. The presenter keeps no paging
        // state of its own.
        projectCouponTask.execute(new RequestProjectCouponEntity(mTag, 1530, this, projectId, order, count));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (couponListTask != null) {
            couponListTask.unSubscribe(mTag);
            couponListTask = null;
        }
        if (projectCouponTask != null) {
            projectCouponTask.unSubscribe(mTag);
            projectCouponTask = null;
        }
        view = null;
    }
}
