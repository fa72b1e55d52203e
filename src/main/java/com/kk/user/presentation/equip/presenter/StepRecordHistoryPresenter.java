/*
 * Loads historical step records page by page, ten per request, for a StepRecordCallback. The
 * cursor field holds the data_id of the last record received, and a forced refresh sets it back to
 * 0 before getWatchHistory sends it with request code 1340. onDataReady accepts any response
 * without checking the code. It reports the page, flagged as first when the cursor is 0, and then
 * moves the cursor forward.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.WatchDataHistoryTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.StepRecordCallback;
import com.kk.user.presentation.equip.model.DatasEntity;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.model.WatchHistoryRequestEntity;

public class StepRecordHistoryPresenter extends BasePresenter implements DataCallback {

    private WatchDataHistoryTask historyTask;
    private StepRecordCallback callback = null;
    /**
     * A value of 0 means the first page. Otherwise it is the data_id of the last delivered record.
     */
    private int cursor;


    public StepRecordHistoryPresenter(StepRecordCallback callback) {
        this.callback = callback;
    }


    /**
     * 获取历史步数的方法
     * @param forceRefesh
     */
    public void getWatchHistory(boolean forceRefesh) {
        if (forceRefesh)
            cursor = 0;
        if (historyTask == null)
            historyTask = new WatchDataHistoryTask();
        // onDataReady does not check request code 1340 and treats every reply as a page of step
        // records.
        historyTask.execute(new WatchHistoryRequestEntity(mTag, 1340, this, "" + cursor, "10"));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (callback != null) {
            // The cast requires the task to return a StepRecordEntity. Any other response type
            // throws ClassCastException here.
            StepRecordEntity data = (StepRecordEntity) response;
            callback.getStepRecordSuccess(cursor == 0, data);
            if (data.getDatas() != null && data.getDatas().size() > 0) {
                // List items need a cast to DatasEntity to read data_id. For example, a page
                // ending at data_id 305 makes the next load-more send "305".
                cursor = ((DatasEntity) data.getDatas().get(data.getDatas().size() - 1)).getData_id();
            }
        }
    }

    @Override
    public void onDataError(int errCode, String message) {
        // Every error code is reported together with its message.
        if (callback != null)
            callback.getStepRecordFaild(message);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (historyTask != null) {
            historyTask.unSubscribe(mTag);
            historyTask = null;
        }
        callback = null;
    }
}
