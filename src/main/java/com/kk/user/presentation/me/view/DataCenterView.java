/*
 * Callbacks for the data center: paged data center results and practice records arrive with an
 * isMore flag, practice records also with an int type, plus a report URL and a create-report
 * result.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

public interface DataCenterView {

    void onGetDataCenterOk(boolean isMore, ResponseDataCenterEntity data);

    void onCreateMyReport(SportReportUrlResponseEntity report);

    void onCreateReportOk(ResponseCreateReportEntity data);

    void onGetPracticeRecordOk(boolean isMore, int type, ResponsePracticeRecordEntity practice);
}
