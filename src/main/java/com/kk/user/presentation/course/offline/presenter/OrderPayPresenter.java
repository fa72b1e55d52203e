/*
 * Drives the order payment screen through a PrePayView with three requests. They are the order
 * detail (code 500), the prepay order (code 560) and the usable coupon count (code 1510). Each
 * task is created lazily, reused, tagged with mTag, and answered through the shared onDataReady
 * and onDataError switches. getPrePay stores the entered real name and phone number, and they are
 * saved to the user profile only when the prepay reply succeeds. destroy unsubscribes all three
 * tasks and clears the view, so replies that arrive later are dropped.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.PrePayLoader;
import com.kk.user.api.ProjectCouponLoader;
import com.kk.user.api.SubjectOrderDetailTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.offline.model.RequestPrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponseSubjectOrderDetailEntity;
import com.kk.user.presentation.course.offline.view.PrePayView;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class OrderPayPresenter extends BasePresenter implements DataCallback {

    private PrePayView view;

    private SubjectOrderDetailTask subjectOrderRequest;

    private PrePayLoader prePayRequest;

    private ProjectCouponLoader projectCouponRequest;

    /**
     * Filled by getPrePay and read on the code 560 success path. A second getPrePay before the
     * first reply overwrites them, and the reply then saves the newer values.
     */
    private String realName,tele;

    public OrderPayPresenter(PrePayView view) {
        this.view = view;
    }

    public void getSubjectOrderDetail(){
        if (subjectOrderRequest == null){
            subjectOrderRequest = new SubjectOrderDetailTask();
        }

        // The plain BaseRequest carries no parameters, only the tag, the code 500 and this
        // callback.
        subjectOrderRequest.execute(new BaseRequest(mTag,500,this));
    }

    public void getPrePay(String gymId, String subjectShowId, String projectId, String phoneNumber,
                             String cityName, String projectName, String coachId, String subjectId, String userRealName,
                             String cardId, String couponCode, String img_code, int deviceOrigin,
                             int count){
        // Cached before sending so the success handler can save them. They are never cleared, even
        // when the request fails.
        realName = userRealName;
        tele = phoneNumber ;
        if (prePayRequest == null){
            prePayRequest = new PrePayLoader();
        }

        // Passes the arguments straight through in constructor order, with code 560 added at the
        // end. A swapped argument here would not be caught at compile time because most of them
        // are strings.
        prePayRequest.execute(new RequestPrePayEntity(gymId,subjectShowId, projectId, phoneNumber,cityName,
                projectName, coachId,subjectId,userRealName,cardId,couponCode,img_code, deviceOrigin,count,mTag,560,this));
    }

    public void getProjectCoupon(String subjectShowId, int deviceOrigin, int count){
        if (projectCouponRequest == null){
            projectCouponRequest = new ProjectCouponLoader();
        }
        // The coupon count request uses code 1510. onDataError has no case for it, so a failure
        // only shows the toast.
        projectCouponRequest.execute(new RequestProjectCouponEntity(mTag,1510,this,subjectShowId,deviceOrigin,count));
    }

    @Override
    public void destroy() {
        // Each task is unsubscribed by mTag and then set to null, so a new call after destroy
        // would build a fresh task.
        super.destroy();
        if (subjectOrderRequest!=null){
            subjectOrderRequest.unSubscribe(mTag);
            subjectOrderRequest = null;
        }

        if (prePayRequest!=null){
            prePayRequest.unSubscribe(mTag);
            prePayRequest = null;
        }

        if (projectCouponRequest != null){
            projectCouponRequest.unSubscribe(mTag);
            projectCouponRequest = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Nothing is delivered once destroy has nulled the view. Unlike onDataError, this method
        // never closes the loading dialog.
        if (view != null){
            switch (response.requestCode){
                case 500:
                    ResponseSubjectOrderDetailEntity res = (ResponseSubjectOrderDetailEntity)response;

                    // The invite block is optional. The user code is forwarded only when present,
                    // while the cents discount is forwarded whenever invite exists.
                    if (res.invite!=null){
                        if (res.invite.user_code!=null){
                            view.setInviteUserCode(res.invite.user_code);
                        }

                        view.setInviteDiscount(res.invite.price_off_cent);
                    }

                    // The coin text is sent only when it is non-empty, but setTotalCoinValue is
                    // called on every reply.
                    if (!TextUtils.isEmpty(res.coins_text))
                        view.setUserCoin(res.coins_text);


                    view.setTotalCoinValue(res.coins);

                    // The success callback fires before the presale discount is applied. The next
                    // statement sends price_discount only when it is non-null and non-empty.
                    view.getSubjectOrderDetaiSuccess();

                    //预售优惠
                    if (res.price_discount != null && !res.price_discount.isEmpty()) view.setPriceDiscount(res.price_discount);
                    break;
                case 560:
                    // Empty values do not overwrite what the profile already holds.
                    if (!TextUtils.isEmpty(realName)){
                        UserProfileManager.setRealName(realName);
                    }

                    if (!TextUtils.isEmpty(tele)){
                        UserProfileManager.setTele(tele);
                    }

                    ResponsePrePayEntity payEntity = (ResponsePrePayEntity)response;
                    view.getPrePaySuccess(payEntity);
                    break;
                case 1510:
                    // The cast assumes code 1510 always carries a ResponseProjectCouponEntity.
                    ResponseProjectCouponEntity end = (ResponseProjectCouponEntity)response;
                    view.getProjectCoupon(end.usable_coupon_count);
                    break;
            }

        }
    }

    /**
     * Closes the dialog and shows the server message for every code, then tells the view about
     * failures for codes 500 and 560 only.
     */
    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null){
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(message);
            switch (requestCode){
                case 500:
                    view.getSubjectOrderDetaiFaild();
                    break;
                case 560:
                    view.getPrePayFaild();
                    break;
            }

        }
    }
}
