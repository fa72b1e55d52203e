/*
 * Pages through the user's reports (request codes 470/471) with the cursor lastReportId, and
 * fetches a sport report URL for a single report (request 520). Both tasks are built in the
 * constructor. onDataReady dispatches by request code, a 470 response is reported as a fresh list,
 * and every error goes to onGetDataError.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.MyReportLoader;
import com.kk.user.api.SportReportUrlRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyReportRequestEntity;
import com.kk.user.presentation.me.model.MyReportResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.view.MyReportView;
import com.kk.user.utils.DialogUtils;

public class MyReportPresenter extends BasePresenter implements DataCallback {
    private MyReportLoader reportTask;
    private MyReportView view;
    private SportReportUrlRequest sportReportTask;

    /**
     * Paging cursor; 0 asks for the first page. It is public, so callers can read or reset it.
     */
    public long lastReportId;

    public MyReportPresenter(MyReportView view) {
        reportTask = new MyReportLoader();
        sportReportTask = new SportReportUrlRequest();
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        reportTask.unSubscribe(mTag);
        reportTask = null;
    }

    public void getReportData(boolean getNewPage, int requestCode, int pageSize, int pageOrder) {
        if(getNewPage){
            lastReportId=0;
        }

        // pageOrder is passed through unchanged alongside the page size and cursor.
        reportTask.execute(new MyReportRequestEntity(mTag,requestCode,this,pageSize,lastReportId,pageOrder));
    }

    public void getSportReportUrl(String reportId) {
        // The request code is fixed here, unlike the report list, where the caller chooses it.
        sportReportTask.execute(new SportReportUrlRequestEntity(mTag,520,this,reportId));
    }
    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            switch (data.requestCode) {
                case 470:
                case 471: {
                    MyReportResponseEntity entity2 = (MyReportResponseEntity) data;
                    view.showDataList(data.requestCode == 470, entity2.reports);
                    if (entity2.reports != null && entity2.reports.size() > 0) {
                        // Example: a page whose last report has user_report_id 77 makes the next
                        // continuing request send 77. An empty page leaves the cursor unchanged.
                        lastReportId = entity2.reports.get(entity2.reports.size() - 1).user_report_id;
                    }
                }
                break;
                case 520:
                    SportReportUrlResponseEntity urlEntity=(SportReportUrlResponseEntity)data;
                    view.onGetSportReportUrl(urlEntity);
                    break;
            }
        }
    }


    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            // The view is notified before the dialog closes, the reverse of the success path.
            view.onGetDataError(msg);
            DialogUtils.closeLoadingDialog();
        }
    }

}
