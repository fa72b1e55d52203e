/*
 * Callbacks a presenter uses to give the sport-report screen its report data, a posting success
 * and the web report detail.
 */
package com.kk.user.presentation.common.messagepop.view;

import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

public interface SportReportView {

    void getInfoSuccess(ResponseSportReportEntity entity);

    void upLoadSuccess();

    void getH5DetailSuccess(SportReportUrlResponseEntity entity);
}
