/*
 * Display contract for the order payment flow. It reports a loading message and the EleAgreement
 * fetch, which either succeeds or fails with a message. It also reports a course seniority result
 * and a booked course response. A seven reserve order returns a ResponsePrePayEntity, and a seven
 * order check returns either a failure message or a ResponseCheckSevenOrderEntity.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;

public interface PayOrderView {
    void showLoading(String message);

    void onGetEleAgreementFail(String message);

    void onGetEleAgreementOk();

    void onCourseSeniority(ResponseCourseSeniority courseSeniority);

    void onCourseOk(BookCourseResponseEntity response);

    void onSevenReserveOrderOk(ResponsePrePayEntity response);

    void checkSevenOrderFailed(String message);

    void checkSevenOrderOk(ResponseCheckSevenOrderEntity responseCheckSeven);
}
