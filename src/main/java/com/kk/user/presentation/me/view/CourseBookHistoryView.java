/*
 * Receives booking history, the result of cancelling a booking, or an argument-less signal that
 * history loading failed.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;

public interface CourseBookHistoryView {
    void onGetHistoryOk(CourseBookHistoryResponseEntity responseEntity);

    void onCancelBookOk(SubmitEntity data);

    void onGetHistoryFaild();
}
