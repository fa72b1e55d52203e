/*
 * Callbacks for a view that receives either an announcement detail or a sport report web-page
 * entity, each paired with a failure callback carrying a message.
 */
package com.kk.user.presentation.common.messagepop.view;

import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

public interface ReportDetailView {
    void getDetailSuccess(AnnounceDetailResponseEntity announceDetailResponseEntity);

    void getDetailFailed(String message);

    void getH5DetailSuccess(SportReportUrlResponseEntity entity);

    void getH5DetailFailed(String message);
}
