/*
 * Drives the course-booking screens: querying classes for a date or venue, querying remaining
 * quota, reserving or moving a class, and creating and checking seven-star orders. Each public
 * method may show a loading dialog and then fires a task with mTag, a request code and this
 * presenter as callback. onDataReady casts the response by that code and calls the matching view
 * method. onDataError closes the dialog and either toasts the message or, for order checks, hands
 * it to the view. destroy nulls the view and unsubscribes and drops the class-query, quota,
 * reserve and two seven-star order tasks.
 */
package com.kk.user.presentation.me.presenter;

import android.text.TextUtils;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.AdjustCourseApi;
import com.kk.user.api.BookClassQueryLoader;
import com.kk.user.api.CourseQuotaLoader;
import com.kk.user.api.ReservedClassesLoader;
import com.kk.user.api.ReserveClassTask;
import com.kk.user.api.SevenStarAdjustOrderTask;
import com.kk.user.api.CheckSevenOrderTask;
import com.kk.user.api.ReserveSevenStarOrderTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenAdjustOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.QueryBookClassRequestEntity;
import com.kk.user.presentation.me.model.RequestAdjustCourseEntity;
import com.kk.user.presentation.me.model.RequestBookCourseQuotaEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;
import com.kk.user.presentation.me.view.BookCourseView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * Description:课程查询、预约与调课
 */

public class CourseBookPresenter extends BasePresenter implements DataCallback {

    private BookCourseView view;
    private ReservedClassesLoader bookClassQuery = new ReservedClassesLoader();
    private CourseQuotaLoader classesQuotaQuery = new CourseQuotaLoader();
    private ReserveClassTask reserveClassTask = new ReserveClassTask();
    private BookClassQueryLoader adjustQueryTask = new BookClassQueryLoader();
    private AdjustCourseApi adjustCourseTask = new AdjustCourseApi();
    /**
     * The three seven-star tasks start null and are created by the first method that needs them,
     * then reused.
     */
    private SevenStarAdjustOrderTask sevenAdjustOrderTask;
    private ReserveSevenStarOrderTask sevenReserveOrderTask;
    private CheckSevenOrderTask sevenCheckOrderTask;

    public CourseBookPresenter(BookCourseView view) {
        this.view = view;
    }

    /**
     * 查询课程
     *
     * @param date 日期
     */
    public void queryCourse(String dateName, String date, long venueId, Double latitude, Double longitude) {
        // The class query and the adjust query share request code 650, so both results reach
        // onQueryCourseOk and cannot be told apart in onDataReady.
        if (null != view)
            view.onShowDialogLoading(null);
        bookClassQuery.execute(new QueryBookClassRequestEntity(mTag, 650, this, dateName, date, venueId, latitude, longitude));
    }

    /**
     * 用于调课页查询馆所有课程
     *
     * @param date
     * @param courseId
     */
    public void queryAdjustCourse(String courseId, String venueId, String date, long bookId, Double latitude, Double longitude) {
        if (null != view)
            view.onShowDialogLoading(null);
        adjustQueryTask.execute(new QueryBookClassRequestEntity(mTag, 650, this, courseId, venueId, date, bookId, latitude, longitude));
    }

    /**
     * 查询课程余量和具体上课信息
     * @param courseId
     */
    public void queryClassesQuota(String date, String courseId, String specialDate, Boolean availableOnly) {

        // An empty date or the literal "0" returns before any dialog or request, e.g.
        // queryClassesQuota("0", ...) does nothing at all.
        if (TextUtils.isEmpty(date)||date.equals("0"))return;

        // FALSE is turned into null so the request entity leaves the parameter out, while TRUE
        // passes through unchanged; unboxing here throws NullPointerException if the caller passes
        // null.
        if(!availableOnly){
            // false 时不传该参数
            availableOnly = null;
        }

        if (null != view)
            view.onShowDialogLoading(null);
        classesQuotaQuery.execute(new RequestBookCourseQuotaEntity(date, courseId, specialDate, availableOnly, mTag, 670, this));
    }

    /**
     * 获取七星预订订单
     *
     * @param courseId 课程id
     * @param date 日期
     */
    public void getSevenReserveOrder(String courseId, String date) {

        if (null != view)
            view.onShowDialogLoading("正在生成订单,请稍等...");

        // After destroy has nulled this task, the next call builds a fresh one, so seven-star
        // ordering still works where the plain query methods would throw.
        if (null == sevenReserveOrderTask)
            sevenReserveOrderTask = new ReserveSevenStarOrderTask();
        sevenReserveOrderTask.execute(new RequestSevenReserveOrderEntity(mTag, 1640, this, courseId, date));
    }

    /**
     * 获取七星调课订单
     *
     * @param classId
     * @param orderId
     * @param day 调整后的上课日期
     * @param time 调整后的上课时间
     */
    public void getSevenAdjustOrder(String classId, String orderId, String day, String time) {

        if (null != view)
            view.onShowDialogLoading("正在生成订单,请稍等...");

        if (null == sevenAdjustOrderTask)
            sevenAdjustOrderTask = new SevenStarAdjustOrderTask();
        sevenAdjustOrderTask.execute(new RequestSevenAdjustOrderEntity(mTag, 1650, this, classId, orderId, day, time));
    }

    /**
     * No loading dialog is shown for the check, and a failure comes back through
     * checkSevenOrderFailed rather than a toast.
     */
    public void checkSevenOrder(String orderId) {

        if (null == sevenCheckOrderTask)
            sevenCheckOrderTask = new CheckSevenOrderTask();
        sevenCheckOrderTask.execute(new RequestCheckSevenOrderEntity(mTag, 1660, this, orderId));
    }

    /**
     * 预约课程
     *
     * @param course_id 课程id
     * @param spotId 集合地点id
     */
    public void reserveClass(String course_id, String spotId) {
        if (null != view)
            view.onShowDialogLoading("正在预约,请稍等...");
        reserveClassTask.execute(new RequestReserveClassEntity(course_id, spotId, mTag, 660, this));
    }

    /**
     * 调课
     *
     * @param course_id 要调到的课程id
     * @param spotId 要调到的课程集合点id
     */
    public void adjustCourse(String bookId, String course_id, String spotId, String venueId) {
        if (null != view)
            view.onShowDialogLoading("正在调课,请稍等...");
        adjustCourseTask.execute(new RequestAdjustCourseEntity(bookId, course_id, spotId, venueId, mTag, 1150, this));
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        if (null != view) {
            // Closed for every response code, whichever call opened the dialog.
            DialogUtils.closeLoadingDialog();
            // Each branch casts ret to the type its request produces; a response of another type
            // under the same code would throw ClassCastException.
            if (ret.requestCode == 650) {
                view.onQueryCourseOk((BookCourseEntity) ret);
            } else if (ret.requestCode == 670) {
                ResponseBookCourseQuotaEntity entity = (ResponseBookCourseQuotaEntity) ret;
                view.onQueryQuota(entity);
            } else if (ret.requestCode == 660 || ret.requestCode == 1150) {
                // Reserve (660) and adjust (1150) both yield BookCourseResponseEntity and share
                // onBookCourseOk, so the view cannot tell which action finished from this callback
                // alone.
                BookCourseResponseEntity responseEntity = (BookCourseResponseEntity) ret;
                view.onBookCourseOk(responseEntity);
            } else if (ret.requestCode == 1640) {
                ResponsePrePayEntity data = (ResponsePrePayEntity) ret;
                view.onSevenReserveOrderOk(data);
            } else if (ret.requestCode == 1650) {
                ResponsePrePayEntity data = (ResponsePrePayEntity) ret;
                view.onSevenAdjustOrderOk(data);
            } else if (ret.requestCode == 1660) {
                ResponseCheckSevenOrderEntity responseCheckSevenOrderEntity = (ResponseCheckSevenOrderEntity) ret;
                view.checkSevenOrderOk(responseCheckSevenOrderEntity);
            }
        }
    }


    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            // Only the order check routes its error to the view; every other failure, e.g. a
            // rejected reserve under code 660, becomes a toast.
            if (requestCode == 1660) {
                view.checkSevenOrderFailed(error);
            } else {
                ToastUtils.showToast(error);
            }
        }
    }

    @Override
    public void destroy() {
        // Afterwards the class-query, quota and reserve fields are null, so queryCourse,
        // reserveClass or a valid queryClassesQuota would throw NullPointerException if called
        // again.
        super.destroy();
        view = null;
        if (null != bookClassQuery) {
            bookClassQuery.unSubscribe(mTag);
            bookClassQuery = null;
        }
        if (null != classesQuotaQuery) {
            classesQuotaQuery.unSubscribe(mTag);
            classesQuotaQuery = null;
        }
        if (null != reserveClassTask) {
            reserveClassTask.unSubscribe(mTag);
            reserveClassTask = null;
        }

        if (null != sevenAdjustOrderTask) {
            sevenAdjustOrderTask.unSubscribe(mTag);
            sevenAdjustOrderTask = null;
        }
        if (null != sevenReserveOrderTask) {
            sevenReserveOrderTask.unSubscribe(mTag);
            sevenReserveOrderTask = null;
        }
    }
}
