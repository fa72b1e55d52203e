/*
 * Receives the latest report response, and a no-argument request to refresh all items.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.LatestReportResponseEntity;

public interface LatestReportView {

    void onGetReportOk(LatestReportResponseEntity data);
    void refreshAllItem();

}
