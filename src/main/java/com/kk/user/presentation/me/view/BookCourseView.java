/*
 * Callback contract for course booking. It receives course query results or a failure message, the
 * booking quota and the booking response. It also receives the seven-day no-reason refund results
 * for reserve orders, adjust orders and the post-booking check, which has its own failure message.
 * onShowDialogLoading passes a text for a loading dialog.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;

public interface BookCourseView {


    void onQueryCourseOk(BookCourseEntity bookCourseEntity);
    void onQueryCourseFailed(String msg);

    void onQueryQuota(ResponseBookCourseQuotaEntity result);

    void onBookCourseOk(BookCourseResponseEntity bookCourseResponseEntity);

    /**
     * 七天无理由----预定退款接口
     */
    void onSevenReserveOrderOk(ResponsePrePayEntity responsePrePayEntity);

    /**
     * 七天无理由----调整退款接口
     */
    void onSevenAdjustOrderOk(ResponsePrePayEntity result);

    /**
     * 七天无理由----在预定成功后请求后台确认是否可以使用七天无理由接口
     */
    void checkSevenOrderOk(ResponseCheckSevenOrderEntity checkSevenOrderEntity);
    void checkSevenOrderFailed(String message);

    void onShowDialogLoading(String loading);
}
