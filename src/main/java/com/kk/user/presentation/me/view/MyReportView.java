/*
 * Receives a page of report items with an isMore flag, a sport report URL response, or an error
 * message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyReportItemEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

import java.util.List;

public interface MyReportView {

    void onGetSportReportUrl(SportReportUrlResponseEntity data);

    void showDataList(boolean isMore, List<MyReportItemEntity> data);

    void onGetDataError(String message);
}
