/*
 * Handles the booking and payment steps of a course for a PayOrderView through five lazily created
 * tasks that share mTag and this callback: course seniority (1710), class reservation (660), the
 * ReserveSevenStarOrderTask order (1640), the order check (1660) and EleAgreementApi (1770). Four
 * of the five request methods show a loading view first. onDataReady always closes the loading
 * dialog; then, if the view is attached, it casts by request code and passes the result to the
 * matching view method. onDataError replaces empty error text, sends 1660 and 1770 failures to
 * their own view callbacks and the rest to a toast. destroy detaches the view and unsubscribes
 * every created task.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.CheckSevenOrderTask;
import com.kk.user.api.CourseSeniorityRequest;
import com.kk.user.api.EleAgreementApi;
import com.kk.user.api.ReserveClassTask;
import com.kk.user.api.ReserveSevenStarOrderTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.fight.RequestCourseSeniority;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.view.PayOrderView;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.EleAgreementRequestEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class CourseSeniorityPresenter extends BasePresenter implements DataCallback {

    private ReserveClassTask reserveTask;
    private CourseSeniorityRequest seniorityTask;
    private ReserveSevenStarOrderTask sevenOrderTask;
    private CheckSevenOrderTask checkOrderTask;
    private EleAgreementApi agreementTask;
    /**
     * Nulled in destroy; onDataReady and onDataError check it before any view call.
     */
    private PayOrderView view;

    public CourseSeniorityPresenter(PayOrderView view) {
        this.view = view;
    }

    public void getCourseSeniority(String gymId, String coachId, boolean ispay, String baseSubjectCode) {
        if (view != null) {
            view.showLoading("正在加载,请稍等...");
        }
        if (seniorityTask == null) {
            seniorityTask = new CourseSeniorityRequest();
        }
        // ispay and baseSubjectCode travel in the request unchanged; the answer arrives as code
        // 1710.
        seniorityTask.execute(new RequestCourseSeniority(mTag, 1710, this, gymId, coachId, ispay, baseSubjectCode));
    }

    public void reserveClass(String orderSubjectCode, String reserveInfo) {
        if (view != null) {
            view.showLoading("正在加载,请稍等...");
        }
        if (reserveTask == null) {
            reserveTask = new ReserveClassTask();
        }
        reserveTask.execute(new RequestReserveClassEntity(orderSubjectCode, reserveInfo, mTag,
                660, this));
    }

    public void getSevenReserveOrder(String orderSubjectCode, String reserveInfo) {
        if (view != null) {
            view.showLoading("正在生成订单,请稍等...");
        }
        if (sevenOrderTask == null) {
            sevenOrderTask = new ReserveSevenStarOrderTask();
        }
        // Shows an order-generating message instead of the generic loading text; the answer
        // arrives as code 1640.
        sevenOrderTask.execute(new RequestSevenReserveOrderEntity(mTag, 1640, this, orderSubjectCode, reserveInfo));
    }

    /**
     * Unlike the other requests, this shows no loading view. Success goes to checkSevenOrderOk and
     * failure to checkSevenOrderFailed.
     */
    public void checkSevenOrder(String orderSubjectCode) {
        if (checkOrderTask == null) {
            checkOrderTask = new CheckSevenOrderTask();
        }
        checkOrderTask.execute(new RequestCheckSevenOrderEntity(mTag, 1660, this, orderSubjectCode));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (reserveTask != null) {
            reserveTask.unSubscribe(mTag);
            reserveTask = null;
        }
        if (seniorityTask != null) {
            seniorityTask.unSubscribe(mTag);
            seniorityTask = null;
        }
        if (sevenOrderTask != null) {
            sevenOrderTask.unSubscribe(mTag);
            sevenOrderTask = null;
        }
        if (checkOrderTask != null) {
            checkOrderTask.unSubscribe(mTag);
            checkOrderTask = null;
        }
        if (agreementTask != null) {
            agreementTask.unSubscribe(mTag);
            agreementTask = null;
        }
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // The dialog is closed before the view check, so it also closes when an answer arrives
        // after destroy.
        DialogUtils.closeLoadingDialog();
        if (view == null) {
            return;
        }
        switch (response.requestCode) {
            case 1710:
                ResponseCourseSeniority entity1 = (ResponseCourseSeniority) response;
                view.onCourseSeniority(entity1);
                break;
            case 1770:
                EleAgreementResponseEntity entity3 = (EleAgreementResponseEntity) response;
                // Code 0 counts as success. Any other code reports entity3.msg through
                // onGetEleAgreementFail, or "网络错误" when msg is empty.
                if (entity3.code == 0) {
                    view.onGetEleAgreementOk();
                } else {
                    String msg = "网络错误";
                    if (!TextUtils.isEmpty(entity3.msg)) {
                        msg = entity3.msg;
                    }
                    view.onGetEleAgreementFail(msg);
                }
                break;
            case 1640:
                ResponsePrePayEntity entity2 = (ResponsePrePayEntity) response;
                view.onSevenReserveOrderOk(entity2);
                break;
            case 660:
                BookCourseResponseEntity bookResult = (BookCourseResponseEntity) response;
                view.onCourseOk(bookResult);
                break;
            case 1660:
                ResponseCheckSevenOrderEntity checkResult = (ResponseCheckSevenOrderEntity) response;
                view.checkSevenOrderOk(checkResult);
                break;
            // Codes not listed above are ignored.
            default:
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        DialogUtils.closeLoadingDialog();
        // Empty or null error text is replaced by "数据错误" before routing, so every view callback
        // and toast below receives non-empty text.
        if (TextUtils.isEmpty(error)) {
            error = "数据错误";
        }
        if (view != null) {
            switch (requestCode) {

                case 1660:
                    view.checkSevenOrderFailed(error);
                    break;
                case 1770:
                    view.onGetEleAgreementFail(TextUtils.isEmpty(error) ? "网络错误" : error);
                    break;
                default:
                    ToastUtils.showToast(error);
                    break;
            }
        }
    }

    /**
     * Requests the agreement for subjectCode with code 1770. The outcome reaches the view as
     * onGetEleAgreementOk or onGetEleAgreementFail, from either callback.
     */
    public void getELeAgreement(String subjectCode) {
        view.showLoading("正在加载,请稍等...");
        if (agreementTask == null) {
            agreementTask = new EleAgreementApi();
        }
        agreementTask.execute(new EleAgreementRequestEntity(subjectCode, mTag, 1770, this));
    }


}
