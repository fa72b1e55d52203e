/*
 * Fetches a system announcement's detail and a report's H5 detail URL, and passes the results to a
 * ReportDetailView. Each fetch lazily creates its task and tags the request with mTag, a request
 * code (1020 for the announcement, 1060 for the URL) and this presenter as callback. onDataReady
 * and onDataError route by that code to the matching view method. Once destroy has nulled the
 * view, they skip the call.
 */
package com.kk.user.presentation.common.messagepop.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.AnnounceDetailTask;
import com.kk.user.api.SportReportUrlRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.common.messagepop.view.ReportDetailView;
import com.kk.user.presentation.me.model.AnnounceDetailRequestEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

/**
 * 系统公告详情内容
 */

public class MessageDetailPresenter extends BasePresenter implements DataCallback {

    private ReportDetailView view;
    private AnnounceDetailTask announceDetailTask;
    private SportReportUrlRequest sportReportUrlTask;


    public MessageDetailPresenter(ReportDetailView view) {
        this.view = view;
    }

    public void getMessageDetail(long announceId) {
        // The task is created on first use and reused for later requests.
        if (announceDetailTask == null) {
            announceDetailTask = new AnnounceDetailTask();
        }
        AnnounceDetailRequestEntity request = new AnnounceDetailRequestEntity(mTag, 1020, this, announceId);
        announceDetailTask.execute(request);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (announceDetailTask != null) {
            announceDetailTask.unSubscribe(mTag);
            announceDetailTask = null;
        }
        // Nulling the view turns any callback arriving after destroy into a no-op, since every
        // branch checks view first.
        view = null;
    }

    /**
     * 获取H5详情URL
     */
    public void getReportDetail(String url) {
        if (sportReportUrlTask == null) {
            sportReportUrlTask = new SportReportUrlRequest();
        }
        SportReportUrlRequestEntity requestEntity = new SportReportUrlRequestEntity(mTag, 1060, this, url);
        sportReportUrlTask.execute(requestEntity);
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Responses are told apart only by the request code set when the request was built; an
        // unmatched code is ignored.
        switch (response.requestCode){
            case 1020:
                if (view != null) {
                    view.getDetailSuccess((AnnounceDetailResponseEntity) response);
                }
                break;
            case 1060:
                if (view != null) {
                    view.getH5DetailSuccess((SportReportUrlResponseEntity) response);
                }
                break;
        }
    }

    @Override
    public void onDataError(int code, String result) {
        // Here code is compared with the same 1020 and 1060 values used as request codes; any
        // other value is dropped.
        switch (code){
            case 1020:
                if (view != null) {
                    view.getDetailFailed(result);
                }
                break;
            case 1060:
                if (view != null) {
                    view.getH5DetailFailed(result);
                }
                break;
        }
    }
}
