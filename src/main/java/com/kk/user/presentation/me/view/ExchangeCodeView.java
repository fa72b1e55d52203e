/*
 * Receives paged exchanged-course lists with an isMore flag, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;

public interface ExchangeCodeView {

    void onGetExchangeCodeOk(boolean isMore, ExchangedCourseListResponseEntity data);
    void onGetDataError(String message);
}
