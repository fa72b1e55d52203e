/*
 * Fetches the home reminder summary for a RemindView. The request carries two cursors from
 * UserSpCache (latest message id and latest topic timestamp). The success response with code 320
 * goes to the view, and errors become a toast. destroy unsubscribes this presenter's tag and drops
 * the task.
 */
package com.kk.user.presentation.kkmain.home;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.IndexRemindTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.presentation.kkmain.model.RequestUserIndexRemindEntity;
import com.kk.user.presentation.kkmain.view.RemindView;
import com.kk.user.utils.UserSpCache;

public class RemindPresenter extends BasePresenter implements DataCallback {

    private RemindView view;
    /**
     * Created with the presenter and released in destroy.
     */
    private IndexRemindTask remindService = new IndexRemindTask();

    public RemindPresenter(RemindView view) {
        this.view = view;
    }

    public void getUserIndexReminds(){

        // Each cursor falls back to 0 when nothing is cached, so a first run sends 0 and 0.
        RequestUserIndexRemindEntity entity = new RequestUserIndexRemindEntity(mTag,320,this,
                (Long)UserSpCache.get(UserSpCache.messageRemindLatestIdKey,0L),
                (Long)UserSpCache.get(UserSpCache.topicRemindLatestTimestampKey,0L));

        remindService.execute(entity);
    }

    @Override
    public void onDataReady(BaseResponse response) {

        if (view != null){

            // Only the reminder request code is forwarded; other codes reaching this callback are
            // ignored.
            if (response.requestCode == 320){

                view.onGetedAllRemind((IndexRemindEntity)response);

            }
        }
    }

    @Override
    public void onDataError(int requestCode, String errorInfo) {

        if (view != null) {
            // A toast appears only while a view is attached.
            ToastUtils.showToast(errorInfo);
        }
    }

    @Override
    public void destroy() {

        if (remindService != null) {

            // Unsubscribing by mTag stops pending callbacks for this presenter's requests.
            remindService.unSubscribe(mTag);
            remindService = null;

        }
    }
}
