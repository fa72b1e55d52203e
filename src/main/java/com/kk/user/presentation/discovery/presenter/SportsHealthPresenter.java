/*
 * Loads a paged list of sports health reports for a device and passes each page to a
 * SportsHealthView. getOrderData sends lastId as the paging cursor, resetting it to 0 on refresh.
 * onDataReady moves lastId to the id of the last report received, so a new page request should
 * wait for the previous response. destroy drops the view and unsubscribes the task by tag.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.SportsHealthReportListTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.SportsHealthRequestEntity;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.utils.DialogUtils;

public class SportsHealthPresenter extends BasePresenter implements DataCallback {
    private SportsHealthView view;
    private SportsHealthReportListTask model;
    // Id of the last loaded report, sent as the paging cursor.
    public long lastId;

    public SportsHealthPresenter(SportsHealthView view) {
        model = new SportsHealthReportListTask();
        this.view = view;
    }
    @Override
    public void destroy() {
        super.destroy();
        view = null;
        model.unSubscribe(mTag);
        model = null;
    }

    public void getOrderData(boolean isRefresh, int deviceId, int state) {
        if (isRefresh) {
            lastId = 0;
        }
        // lastId is narrowed to int here, so ids above Integer.MAX_VALUE wrap.
        SportsHealthRequestEntity requestEntity = new SportsHealthRequestEntity(mTag, deviceId, this, (int) lastId, state);
        model.execute(requestEntity);
    }

    @Override
    public void onDataReady(BaseResponse baseModel) {
        SportsHealthResponsetEntity responseEntity = (SportsHealthResponsetEntity) baseModel;
        if (view == null) {
            return;
        }
        // The refresh flag given to the view is whether the response's requestCode is 460, not the
        // isRefresh argument of getOrderData.
        view.showDataList(baseModel.requestCode == 460, responseEntity);
        if (responseEntity != null && responseEntity.getReports() != null && responseEntity.getReports().size() > 0) {
            if (view != null) {
                // Example: reports with ids 31, 30 and 29 set lastId to 29 for the next page. A
                // null or empty page leaves lastId unchanged.
                lastId = responseEntity.getReports().get(responseEntity.getReports().size() - 1).getId();
            }
        }
    }

    @Override
    public void onDataError(int errrorCode, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            view.onGetDataError(msg);
        }
    }


    public interface SportsHealthView {
        void showDataList(boolean isRefresh, SportsHealthResponsetEntity data);

        void onGetDataError(String msg);
    }
}
