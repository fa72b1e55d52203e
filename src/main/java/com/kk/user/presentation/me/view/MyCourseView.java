/*
 * Receives paged course lists with an isMore flag or an error, plus electronic agreement success
 * or failure.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyCourseResponseEntity;

public interface MyCourseView {

    void onGetCourseOk(boolean isMore, MyCourseResponseEntity data);
    void onGetDataError(String message);

    void onGetEleAgreementOk();
    void onGetEleAgreementFail(String msg);
}
