/*
 * Drives the fight-course booking flow. Each public method builds a request carrying a fixed
 * request code, this presenter as callback and mTag, then executes it on a task. Most tasks are
 * created on first use; the reserve and adjust tasks are created with the presenter. onDataReady
 * and onDataError route each result by that code to the single FightPresenterListener, and they
 * ignore results entirely while no listener is set. destroy unsubscribes the three seven-star
 * tasks by mTag and drops them, so a later call builds fresh ones.
 */
package com.kk.user.presentation.fight.presenter;

import android.text.TextUtils;

import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.AdjustCourseApi;
import com.kk.user.api.CheckSevenOrderTask;
import com.kk.user.api.CityRequest;
import com.kk.user.api.ClassesListRequest;
import com.kk.user.api.CourseSeniorityRequest;
import com.kk.user.api.GymListNewRequest;
import com.kk.user.api.ReserveClassTask;
import com.kk.user.api.ReserveSevenStarOrderTask;
import com.kk.user.api.SevenStarAdjustOrderTask;
import com.kk.user.api.SingleStringRequest;
import com.kk.user.api.TripleStringRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.entity.fight.RequestCourseSeniority;
import com.kk.user.entity.fight.RequestGymListNewEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenAdjustOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.RequestAdjustCourseEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.utils.DialogUtils;

public class FightPresenter extends BasePresenter implements DataCallback {

    /**
     * These package-private task fields start null and are filled by their request methods on
     * first use.
     */
    CityRequest courseTask;
    ClassesListRequest makeAppointmentCityTask;
    CourseSeniorityRequest courseSeniorityTask;
    /**
     * Created eagerly with the presenter and reused for every call; destroy leaves these two
     * untouched.
     */
    private ReserveClassTask reserveClassTask = new ReserveClassTask();
    private AdjustCourseApi adjustCourseTask = new AdjustCourseApi();
    public FightPresenterListener listener;
    private ReserveSevenStarOrderTask sevenReserveOrderTask;
    private SevenStarAdjustOrderTask sevenAdjustOrderTask;
    private CheckSevenOrderTask checkSevenOrderTask;
    GymListNewRequest gymListTask;

    @Override
    public void onDataReady(BaseResponse response) {
        // The return comes before closeLoadingDialog, so a loading dialog shown earlier stays open
        // when no listener is set.
        if (listener == null) {
            return;
        }
        DialogUtils.closeLoadingDialog();
        switch (response.requestCode) {
            // 660 comes from reserveClass and 1150 from adjustCourse; both return a
            // BookCourseResponseEntity and share onCourseOk.
            case 660:
            case 1150:
                BookCourseResponseEntity bookCourseResponseEntity = (BookCourseResponseEntity) response;
                listener.onCourseOk(bookCourseResponseEntity);
                break;
            // 1650 comes from getSevenAdjustOrder and 1640 from getSevenReserveOrder; both carry a
            // ResponsePrePayEntity but go to separate callbacks.
            case 1650:
                ResponsePrePayEntity prePayEntity = (ResponsePrePayEntity) response;
                listener.onSevenAdjustOrderOk(prePayEntity);
                break;

            case 1640:
                ResponsePrePayEntity reserveOrder = (ResponsePrePayEntity) response;
                listener.onSevenReserveOrderOk(reserveOrder);
                break;

            case 1660:
                ResponseCheckSevenOrderEntity checkSevenOrderEntity = (ResponseCheckSevenOrderEntity) response;
                listener.checkSevenOrderOk(checkSevenOrderEntity);
                break;

            case 1680:
                ResponseMakeAnAppointmentFightCity responseMakeAnAppointmentFightCity = (ResponseMakeAnAppointmentFightCity) response;
                // The city list is forwarded only when it has at least one entry; an empty list
                // produces no callback at all.
                if (responseMakeAnAppointmentFightCity != null && responseMakeAnAppointmentFightCity.city_list.size() > 0) {
                    listener.onFightCitys(responseMakeAnAppointmentFightCity);
                }
                break;
            case 1690:
                FightMakeAnPEntity fightMakeAnPEntity = (FightMakeAnPEntity) response;
                // When dateVoList is null or empty, the screen gets no callback.
                if (fightMakeAnPEntity.dateVoList != null && fightMakeAnPEntity.dateVoList.size() > 0) {
                    listener.onFightMakeAnPEntity(fightMakeAnPEntity);

                }
                break;
            case 1700:
                ResponseGymListNewEntity GymNewEntity = (ResponseGymListNewEntity) response;
                listener.onGymList(GymNewEntity);
                break;
            case 1710:
                // There is no break here, so control falls into default, which only breaks.
                ResponseCourseSeniority courseSeniority = (ResponseCourseSeniority) response;
                listener.onCourseSeniority(courseSeniority);
            default:
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (listener == null) {
            return;
        }
        DialogUtils.closeLoadingDialog();
        // Errors for the booking and order codes show a toast, 1660 reaches the listener, and the
        // list queries are only logged.
        switch (requestCode) {
            case 660:
            case 1150:
            case 1640:
            case 1650:
                // 660, 1150, 1640 and 1650 report failures only by toast. The fallback text is used when the
                // message is null or empty.
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "网络错误！" : msg);
                break;

            case 1660:
                // 1660 is the only error code whose message is handed to the listener.
                listener.checkSevenOrderFailed(msg);
                break;
            case 1680:
                // For 1680 to 1710 the listener is not told of the failure, so the screen receives
                // neither data nor an error callback.
                Logger.e(msg);
                break;
            case 1690:
                Logger.e(msg + "====");
                break;
            case 1700:
                Logger.e(msg);
                break;
            case 1710:
                Logger.e(msg);
            default:
                break;
        }
    }

    /**
     * 获取预约课程-预约城市
     */
    public void getMakeAnAppointmentFightCity(String token) {
        // The result arrives in onDataReady as 1680 and reaches onFightCitys only when the city
        // list is non-empty.
        if (courseTask == null) {
            courseTask = new CityRequest();
        }
        courseTask.execute(new SingleStringRequest(this.mTag, 1680, this, token));
    }

    /**
     * 获取预约课程-预约日期、课程、班级
     */
    public void getMakeAnAppointmentFightClassesList(String token, String cityID, String stu_course) {
        // The three strings go into the request in the order token, cityID, stu_course; the result
        // comes back as 1690.
        if (makeAppointmentCityTask == null) {
            makeAppointmentCityTask = new ClassesListRequest();
        }
        makeAppointmentCityTask.execute(new TripleStringRequest(this.mTag, 1690, this, token, cityID, stu_course));
    }

    public void getCourseSeniority(String cityId, String token, boolean isAdjuest, String orderId) {
        // isAdjuest and orderId are passed through unchanged; the result comes back as 1710 and
        // goes to onCourseSeniority.
        if (courseSeniorityTask == null) {
            courseSeniorityTask = new CourseSeniorityRequest();
        }
        courseSeniorityTask.execute(
                new RequestCourseSeniority(this.mTag, 1710, this, cityId, token, isAdjuest, orderId));

    }

    /**
     * 预约课程提交
     */
    public void reserveClass(String classId, String token) {
        // The result comes back as 660; a failure is shown only as a toast.
        reserveClassTask.execute(new RequestReserveClassEntity(classId, token, this.mTag, 660, this));
    }

    /**
     * 调整课程
     */

    public void adjustCourse(String token, String outClassNo, String inClassNo, String resfundNo) {
        // The arguments go in the order token, outClassNo, inClassNo, resfundNo, which differs
        // from getSevenAdjustOrder, where inClassNo comes before outClassNo.
        adjustCourseTask.execute(new RequestAdjustCourseEntity(token,
                outClassNo, inClassNo,
                resfundNo, this.mTag,
                1150, this));
    }

    /**
     * 七星课预定
     */
    public void getSevenReserveOrder(String cityId, String token) {
        // The loading message is shown before the request is sent; onDataReady or onDataError
        // closes it when 1640 returns.
        if (listener != null) {
            listener.showLoading("正在生成订单,请稍等...");
        }
        if (sevenReserveOrderTask == null) {
            sevenReserveOrderTask = new ReserveSevenStarOrderTask();
        }
        sevenReserveOrderTask.execute(new RequestSevenReserveOrderEntity(this.mTag, 1640, this, cityId, token));
    }


    /**
     * 七星课调整
     */
    public void getSevenAdjustOrder(String token, String inClassNo, String outClassNo, String refundNo) {
        if (listener != null) {
            listener.showLoading("正在生成订单,请稍等...");
        }

        if (sevenAdjustOrderTask == null) {
            sevenAdjustOrderTask = new SevenStarAdjustOrderTask();
        }
        // The request takes token, inClassNo, outClassNo, refundNo in that order; the result
        // returns as 1650.
        sevenAdjustOrderTask.execute(new RequestSevenAdjustOrderEntity(this.mTag, 1650, this, token, inClassNo, outClassNo, refundNo));
    }

    /**
     * 校验七星课订单状态
     */
    public void checkSevenOrder(String orderNo) {
        // No loading dialog is shown here; the 1660 result goes to checkSevenOrderOk or
        // checkSevenOrderFailed.
        if (checkSevenOrderTask == null) {
            checkSevenOrderTask = new CheckSevenOrderTask();
        }
        checkSevenOrderTask.execute(new RequestCheckSevenOrderEntity(this.mTag, 1660, this, orderNo));
    }

    /**
     * Each result method is called from onDataReady or onDataError for one request code. Only the
     * two seven-star order methods call showLoading.
     */
    public interface FightPresenterListener {

        void onCourseOk(BookCourseResponseEntity topPlayerEntity);

        void checkSevenOrderOk(ResponseCheckSevenOrderEntity responseCheckSevenOrderEntity);

        void checkSevenOrderFailed(String msg);

        void onSevenReserveOrderOk(ResponsePrePayEntity responsePrepayEntity);

        void onSevenAdjustOrderOk(ResponsePrePayEntity responseSevenAdjustEntity);

        void onFightCitys(ResponseMakeAnAppointmentFightCity responseMakeAnAppointmentFightCity);

        void onFightMakeAnPEntity(FightMakeAnPEntity fightMakeAnPEntity);

        void onCourseSeniority(ResponseCourseSeniority response);

        void onGymList(ResponseGymListNewEntity gymListEntity);

        void showLoading(String string);
    }

    /**
     * Passing null makes both callbacks return early, so later results are dropped.
     */
    public void setOnFightPresenterListener(FightPresenterListener listener) {
        this.listener = listener;
    }

    /**
     * 获取预约课程-场馆列表
     */
    public void getMakeAnAppointmentGymListNew(String cityId, String classType, double latitude, double longitude) {
        // Latitude and longitude are passed through as given; the result returns as 1700, and
        // errors are only logged.
        if (gymListTask == null) {
            gymListTask = new GymListNewRequest();
        }
        gymListTask.execute(new RequestGymListNewEntity(this.mTag, 1700, this, cityId, classType, latitude, longitude));
    }


    @Override
    public void destroy() {
        // The parent teardown runs first. After that, only the seven-star tasks are unsubscribed
        // by mTag and nulled, so a later call recreates them.
        super.destroy();
        if (sevenAdjustOrderTask != null) {
            sevenAdjustOrderTask.unSubscribe(this.mTag);
            sevenAdjustOrderTask = null;
        }
        if (checkSevenOrderTask != null) {
            checkSevenOrderTask.unSubscribe(this.mTag);
            checkSevenOrderTask = null;
        }
        if (sevenReserveOrderTask != null) {
            sevenReserveOrderTask.unSubscribe(this.mTag);
            sevenReserveOrderTask = null;
        }
    }
}
