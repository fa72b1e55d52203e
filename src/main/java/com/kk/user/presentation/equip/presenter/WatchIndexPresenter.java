/*
 * Fetches the watch index with a parameterless request using code 1300 and passes the resulting
 * WatchIndexEntity to a WatchIndexCallback. The task is created on first use and then reused. Both
 * handlers act only on code 1300 and only while a callback is attached. destroy unsubscribes the
 * task by tag and clears the callback, so later replies are ignored.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.WatchIndexRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.WatchIndexCallback;
import com.kk.user.presentation.equip.model.WatchIndexEntity;

public class WatchIndexPresenter extends BasePresenter implements DataCallback {

    private WatchIndexRequest indexTask;
    private WatchIndexCallback callback;


    public WatchIndexPresenter(WatchIndexCallback callback) {
        this.callback = callback;
    }

    /**
     * 请求表盘指数
     */
    public void getWatchIndex() {
        if (indexTask == null)
            indexTask = new WatchIndexRequest();
        // BaseRequest carries only the tag, the code and this listener, so no further parameters
        // are sent.
        indexTask.execute(new BaseRequest(mTag, 1300, this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (response.requestCode == 1300 && callback != null) {
            WatchIndexEntity data = (WatchIndexEntity) response;
            callback.getIndexSuccess(data);
        }
    }

    @Override
    public void onDataError(int errCode, String message) {
        // A failure shows the server message as a toast only when the code matches and a callback
        // is still attached.
        if (errCode == 1300 && callback != null) {
            callback.getIndexFailed();
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (indexTask != null) {
            indexTask.unSubscribe(mTag);
            indexTask = null;
        }
        callback = null;
    }
}
