/*
 * Loads heart-rate history page by page, ten entries per request, and hands each page to a
 * HeartRateCallback. The cursor field holds the id of the last entry received. A forced refresh
 * resets it to 0, getWatchHistoryRate sends it with request code 1330, and onDataReady advances it
 * after delivering the page. Two calls made before a reply arrives send the same cursor.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.HeartRateHistoryRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.HeartRateCallback;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.presentation.equip.model.HistoryHeartRateEntity;

public class HeartRateHistoryPresenter extends BasePresenter implements DataCallback {

    private HeartRateHistoryRequest historyTask;
    private HeartRateCallback callback = null;
    /**
     * A value of 0 means the first page. Otherwise it is the heart_rate_id of the last entry
     * delivered.
     */
    private int cursor;


    public HeartRateHistoryPresenter(HeartRateCallback callback) {
        this.callback = callback;
    }


    /**
     * 请求历史心率
     *
     * @param forceRefesh
     */
    public void getWatchHistoryRate(boolean forceRefesh) {
        if (forceRefesh)
            cursor = 0;
        if (historyTask == null)
            historyTask = new HeartRateHistoryRequest();
        // The cursor and page size travel as strings. For example, after a page ending at id 57
        // the next call sends "57" and "10".
        historyTask.execute(new HistoryHeartRateEntity(mTag, 1330, this, "" + cursor, "10"));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (response.requestCode == 1330 && callback != null) {
            HeartRateEntity data = (HeartRateEntity) response;
            // The first-page flag is computed before the cursor moves, so it is true for any reply
            // received while the cursor is still 0.
            callback.getHeartListSuccess(cursor == 0, data);
            // A null or empty page leaves the cursor unchanged, so the next load-more repeats the
            // same request.
            if (data.getHearts() != null && data.getHearts().size() > 0) {
                cursor = data.getHearts().get(data.getHearts().size() - 1).getHeart_rate_id();
            }
        }
    }

    @Override
    public void onDataError(int errCode, String message) {
        // Unlike onDataReady, this handler passes any error code to the callback.
        if (callback != null) {
            callback.getHeartListFaild(message);
        }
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
