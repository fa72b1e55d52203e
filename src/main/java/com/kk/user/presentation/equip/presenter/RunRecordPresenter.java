/*
 * Pages through run records ten at a time for a RunListCallback. The cursor field stores the id of
 * the last run received. getRunRecord resets it to 0 when forceRefresh is set and sends it with
 * request code 1340. onDataReady reports the page, flagged as first when the cursor was 0, and
 * then advances the cursor. destroy unsubscribes the task and drops the callback.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.RunRecordListTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.RunListCallback;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.model.RunRecordRequestEntity;

public class RunRecordPresenter extends BasePresenter implements DataCallback {

    private RunRecordListTask recordTask;
    private RunListCallback callback = null;
    /**
     * A value of 0 requests the first page. Otherwise it is the id of the last run delivered; for
     * example, a page ending with id 812 makes the next request send "812".
     */
    private int cursor;


    public RunRecordPresenter(RunListCallback callback) {
        this.callback = callback;
    }


    /**
     * 获取跑步记录的方法
     */
    public void getRunRecord(boolean forceRefresh) {
        if (forceRefresh)
            cursor = 0;
        if (recordTask == null)
            recordTask = new RunRecordListTask();
        recordTask.execute(new RunRecordRequestEntity(mTag, 1340, this, "" + cursor, "10"));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (response.requestCode == 1340 && callback != null) {
            RunListEntity data = (RunListEntity) response;
            // The flag is read before the cursor advances, so it describes the page just answered.
            callback.onRefreshRunList(cursor == 0, data);
            // A null or empty list leaves the cursor as it was, so the next call repeats the same
            // request.
            if (data.getRuns() != null && data.getRuns().size() > 0) {
                cursor = data.getRuns().get(data.getRuns().size() - 1).getId();
            }
        }
    }

    @Override
    public void onDataError(int errCode, String message) {
        // Errors are not filtered by request code, unlike successes.
        if (callback != null)
            callback.onRefreshFaild(message);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (recordTask != null) {
            recordTask.unSubscribe(mTag);
            recordTask = null;
        }
        callback = null;
    }
}
