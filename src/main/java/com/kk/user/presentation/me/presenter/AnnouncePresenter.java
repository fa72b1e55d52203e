/*
 * Loads paged announcement and reminder lists, plus single announcement details, and hands the
 * results to an AnnounceView. Each request carries mTag and this presenter as its callback.
 * onDataReady switches on the response's request code and moves the paging cursors lastNoticeId
 * and lastRemindId to the last item received. For reminders it also records the newest id and
 * dispatches an event when that id grows. destroy unsubscribes every task by mTag and nulls the
 * view, so late callbacks do nothing.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.user.api.AnnounceDetailTask;
import com.kk.user.api.AnnounceListTask;
import com.kk.user.api.RemindBoxTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.AnnounceDetailRequestEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceRequestEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.RemindRequestEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.presentation.me.view.AnnounceView;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.UserSpCache;
import com.kk.user.core.session.EventBus;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.common.utils.Logger;

public class AnnouncePresenter extends BasePresenter implements DataCallback {

    private AnnounceView view;
    private AnnounceListTask announceListTask = new AnnounceListTask();
    private RemindBoxTask remindTask = new RemindBoxTask();
    private AnnounceDetailTask announceDetailTask;
    /**
     * Paging cursor: the id of the last announcement received, sent with the next list request and
     * reset to 0 by a pull.
     */
    public long lastNoticeId = 0;
    public long lastRemindId = 0;

    public AnnouncePresenter(AnnounceView view) {
        this.view = view;
    }

    public void getAnnounceList(int userId, boolean isPull, int limit) {
        // A pull restarts paging, so the cursor goes back to 0 before the request is built.
        if (isPull) {
            lastNoticeId = 0;
        }
        announceListTask.execute(new AnnounceRequestEntity(mTag, userId, this, lastNoticeId, limit));
    }

    public void getRemindBox(int userId, boolean isPull, int limit) {
        if (isPull){
            lastRemindId = 0;
        }
        remindTask.execute(new RemindRequestEntity(mTag, userId, this, lastRemindId, limit));

    }

    public void getAnnounceDetail(long noticeId) {
        if (announceDetailTask == null) {
            announceDetailTask = new AnnounceDetailTask();
        }
        // Detail requests use code 1020, which onDataReady routes to onGetAnnounceDetailOk.
        announceDetailTask.execute(new AnnounceDetailRequestEntity(mTag, 1020, this, noticeId));
    }


    @Override
    public void destroy() {
        super.destroy();
        view = null;
        announceListTask.unSubscribe(mTag);
        remindTask.unSubscribe(mTag);
        if (null != announceDetailTask) {
            announceDetailTask.unSubscribe(mTag);
        }
        // The tasks are nulled after unsubscribing, so the request methods must not be called
        // after destroy.
        announceListTask = null;
        remindTask = null;
        announceDetailTask = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        Logger.e("notice result:%s", response.toString());
        if (null != view) {
            // The loading dialog is closed only while a view is attached.
            DialogUtils.closeLoadingDialog();

            switch (response.requestCode) {
                case 1010:
                case 1011:
                    AnnounceResponseEntity announceResponseEntity = (AnnounceResponseEntity) response;
                    // The boolean passed is true only for code 1010 and false for 1011.
                    view.onGetAnnounceOk(response.requestCode == 1010, announceResponseEntity);
                    if (null != announceResponseEntity.notices && announceResponseEntity.notices.size() > 0) {
                        // The cursor moves to the id of the last notice, so notices with ids 30,
                        // 25 and 20 set it to 20; an empty or null list leaves it unchanged.
                        lastNoticeId = announceResponseEntity.notices.get(announceResponseEntity.notices.size() - 1).id;
                    }
                    break;
                case 1000:
                case 1001:
                    RemindResponseEntity responseEntity = (RemindResponseEntity) response;
                    view.onGetRemindOk(response.requestCode == 1000, responseEntity);
                    if (responseEntity.messages != null && responseEntity.messages.size() > 0) {
                        lastRemindId = responseEntity.messages.get(responseEntity.messages.size() - 1).id;
                        long latestId = (Long) UserSpCache.get(UserSpCache.messageRemindLatestIdKey, 0L);
                        // The first message's id is compared with the cached latest id. With 40
                        // cached and a first id of 45, 45 is stored and the event is dispatched; a
                        // repeat response whose first id is 45 does neither.
                        if (responseEntity.messages.get(0).id > latestId) {
                            UserSpCache.put(UserSpCache.messageRemindLatestIdKey, responseEntity.messages.get(0).id);
                            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(3, Integer.valueOf(0)));
                        }
                    }
                    break;
                case 1020:
                    view.onGetAnnounceDetailOk((AnnounceDetailResponseEntity) response);
                    break;
            }
        }
    }


    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            view.onGetDataError(error);
            DialogUtils.closeLoadingDialog();
        }
    }
}
