/*
 * Backs the private-course booking screen through four server requests: query (1440), class detail
 * (1450), subscribe (1460) and adjust (1490). Each request shows a loading dialog, creates its
 * loader on first use, and routes the reply back through onDataReady. onDataReady picks the
 * response type from requestCode, so each code must stay paired with the response class its loader
 * returns. Views are only updated while attached; destroy unsubscribes every loader by mTag and
 * detaches the view.
 */
package com.kk.user.presentation.course.privately.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.AdjustPrivateCourseLoader;
import com.kk.user.api.PrivateCourseDetailLoader;
import com.kk.user.api.PrivateCourseQueryLoader;
import com.kk.user.api.PrivateCourseSubscribeLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.privately.model.PrivateCourseDateEntity;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.RequestQueryPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponseAdjustPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.ResponseQueryPrivateCourseEntity;
import com.kk.user.presentation.course.privately.view.IBookPrivateCourseView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BookPrivateCoursePresenter extends BasePresenter implements DataCallback {
    private PrivateCourseQueryLoader mQueryPrivateCourseBiz;
    private PrivateCourseDetailLoader mPrivateCourseDetailBiz;
    private PrivateCourseSubscribeLoader mPrivateCourseSubscribeBiz;
    private AdjustPrivateCourseLoader mAdjustPrivateCourseBiz;
    private IBookPrivateCourseView mBookPrivateCourseView;
    /**
     * Reused across query replies: cleared each time dates arrive and refilled with the non-empty
     * reserve_date strings.
     */
    private List<String> mDateNames;

    public BookPrivateCoursePresenter(IBookPrivateCourseView IBookPrivateCourseView){
        mBookPrivateCourseView = IBookPrivateCourseView;
    }

    /**
     * Code 1440 makes onDataReady cast the reply to ResponseQueryPrivateCourseEntity.
     */
    public void QueryPrivateCourse(String user_id, String city, String gym_id, String product_name){
        if (null != mBookPrivateCourseView) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (null == mQueryPrivateCourseBiz) {
            mQueryPrivateCourseBiz = new PrivateCourseQueryLoader();
        }
        mQueryPrivateCourseBiz.execute(new RequestQueryPrivateCourseEntity(user_id,city,gym_id,product_name,mTag,1440,this));
    }

    /**
     * Code 1450 makes onDataReady cast the reply to ResponsePrivateCourseDetailEntity.
     */
    public void getPrivatePrivateCourseDetail(String gymId,String courseName){
        if (null != mBookPrivateCourseView) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (null == mPrivateCourseDetailBiz) {
            mPrivateCourseDetailBiz = new PrivateCourseDetailLoader();
        }
        mPrivateCourseDetailBiz.execute(new RequestPrivateCourseDetailEntity(gymId,courseName,mTag,1450,this));
    }

    /**
     * Code 1460 sends the reply to subscribeResult.
     */
    public void subscribePrivateCourse(String classesId){
        if (null != mBookPrivateCourseView) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (null == mPrivateCourseSubscribeBiz) {
            mPrivateCourseSubscribeBiz = new PrivateCourseSubscribeLoader();
        }
        mPrivateCourseSubscribeBiz.execute(new RequestPrivateCourseSubscribeEntity(mTag,1460,this,classesId));
    }

    /**
     * Code 1490 shares the subscribeResult path with 1460, so the view receives both through the
     * same callback.
     */
    public void adjustPrivateCourse(String userId,String userClassesId,String startTime,String endTime){
        if (null != mBookPrivateCourseView) {
            mBookPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (null == mAdjustPrivateCourseBiz) {
            mAdjustPrivateCourseBiz = new AdjustPrivateCourseLoader();
        }
        if (mAdjustPrivateCourseBiz != null){
            mAdjustPrivateCourseBiz.execute(new ResponseAdjustPrivateCourseEntity(userId,userClassesId, startTime, endTime, mTag, 1490, this));
        }
    }

    /**
     * Unsubscribes each loader that was created and nulls it, then nulls the view so late replies
     * do nothing.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (null != mQueryPrivateCourseBiz) {
            mQueryPrivateCourseBiz.unSubscribe(mTag);
            mQueryPrivateCourseBiz = null;
        }
        if (null != mPrivateCourseDetailBiz) {
            mPrivateCourseDetailBiz.unSubscribe(mTag);
            mPrivateCourseDetailBiz = null;
        }
        if (null != mPrivateCourseSubscribeBiz) {
            mPrivateCourseSubscribeBiz.unSubscribe(mTag);
            mPrivateCourseSubscribeBiz = null;
        }
        if(null != mAdjustPrivateCourseBiz){
            mAdjustPrivateCourseBiz.unSubscribe(mTag);
            mAdjustPrivateCourseBiz = null;
        }
        mBookPrivateCourseView = null;
    }

    /**
     * The loading dialog is closed before the reply is handled. A code with no case leaves the
     * view untouched.
     */
    @Override
    public void onDataReady(BaseResponse response) {
        if (null != mBookPrivateCourseView) {
            DialogUtils.closeLoadingDialog();
            switch (response.requestCode){
                case 1440:
                    ResponseQueryPrivateCourseEntity responseQueryPrivateCourseEntity = (ResponseQueryPrivateCourseEntity)response;
                    // The view is called for a query field only when it is non-null and non-empty,
                    // so it is never told to show a null or empty value.
                    if (!TextUtils.isEmpty(responseQueryPrivateCourseEntity.city)) {
                        mBookPrivateCourseView.setCity(responseQueryPrivateCourseEntity.city);
                    }
                    if (null != responseQueryPrivateCourseEntity.city_list && !responseQueryPrivateCourseEntity.city_list.isEmpty()) {
                        mBookPrivateCourseView.setCityList(responseQueryPrivateCourseEntity.city_list);
                    }
                    if (null != responseQueryPrivateCourseEntity.gyms && !responseQueryPrivateCourseEntity.gyms.isEmpty()){
                        mBookPrivateCourseView.setGyms(responseQueryPrivateCourseEntity.gyms);
                    }
                    if(!TextUtils.isEmpty(responseQueryPrivateCourseEntity.introduction)){
                        mBookPrivateCourseView.setIntroduce(responseQueryPrivateCourseEntity.introduction);
                    }
                    // Dates go to the view in full, but only usable names go into mDateNames. For
                    // example, three entries, one null, one with an empty reserve_date and one
                    // filled, give setDates all three and setDateNames a one-item list. If none
                    // has a name, setDateNames is not called. The view receives the same list
                    // instance that the next query clears.
                    if (null != responseQueryPrivateCourseEntity.dates && !responseQueryPrivateCourseEntity.dates.isEmpty()) {
                        mBookPrivateCourseView.setDates(responseQueryPrivateCourseEntity.dates);
                        if (null == mDateNames) {
                            mDateNames = new ArrayList<>();
                        }
                        mDateNames.clear();
                        for (PrivateCourseDateEntity dateEntity : responseQueryPrivateCourseEntity.dates){
                            if(null != dateEntity)
                            {
                                if(!TextUtils.isEmpty(dateEntity.reserve_date))
                                    mDateNames.add(dateEntity.reserve_date);
                            }
                        }
                        if (!mDateNames.isEmpty()) {
                            mBookPrivateCourseView.setDateNames(mDateNames);
                        }
                    }
                    break;
                case 1450:
                    ResponsePrivateCourseDetailEntity responsePrivateCourseDetailEntity = (ResponsePrivateCourseDetailEntity)response;
                    // When the class list is missing or empty, setNoClass shows the server text,
                    // or the built-in message when that text is empty.
                    if (null != responsePrivateCourseDetailEntity.classes && !responsePrivateCourseDetailEntity.classes.isEmpty()) {
                        mBookPrivateCourseView.setClasses(responsePrivateCourseDetailEntity.classes);
                    } else {
                        if (!TextUtils.isEmpty(responsePrivateCourseDetailEntity.text)) {
                            mBookPrivateCourseView.setNoClass(responsePrivateCourseDetailEntity.text);
                        } else {
                            mBookPrivateCourseView.setNoClass("今天还无人预约私教课哦\n赶快预约吧");
                        }
                    }
                    // When no start times come back, setNoStartTime is called so the view can show
                    // that state.
                    if (null != responsePrivateCourseDetailEntity.available_start_times && !responsePrivateCourseDetailEntity.available_start_times.isEmpty()) {
                        mBookPrivateCourseView.setAvailableStartTime(responsePrivateCourseDetailEntity.available_start_times);
                    } else {
                        mBookPrivateCourseView.setNoStartTime();
                    }
                    // Called on every detail reply, even when button_hint is null or empty.
                    mBookPrivateCourseView.setButtonHint(responsePrivateCourseDetailEntity.button_hint);
                    break;
                case 1460:
                case 1490:
                    ResponsePrivateCourseSubscribeEntity responseEntity = (ResponsePrivateCourseSubscribeEntity)response;
                    mBookPrivateCourseView.subscribeResult(responseEntity);
                    break;
            }
        }
    }

    /**
     * Closes the dialog and toasts the server message only while a view is attached.
     */
    @Override
    public void onDataError(int errorCode, String errorMessage) {
        if (null != mBookPrivateCourseView) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(errorMessage);
        }
    }
}
