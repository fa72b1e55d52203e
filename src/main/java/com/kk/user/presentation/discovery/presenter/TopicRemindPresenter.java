/*
 * Fetches the remind list for one topic and hands it to a TopicRemindView. getTopicRemind sends
 * request code 330 with this presenter as the callback. onDataReady forwards only responses
 * carrying that code. Once destroy has cleared the view, both callbacks do nothing.
 */
package com.kk.user.presentation.discovery.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.TopicRemindListTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.presentation.discovery.model.TopicRemindRequestEntity;
import com.kk.user.presentation.discovery.view.TopicRemindView;

public class TopicRemindPresenter extends BasePresenter implements DataCallback {
    private TopicRemindView view;
    private TopicRemindListTask model;

    public TopicRemindPresenter(TopicRemindView view) {
        model = new TopicRemindListTask();
        this.view = view;
    }
    @Override
    public void destroy() {
        model.unSubscribe(mTag);
        view = null;
        model = null;
    }

    public void getTopicRemind(long topicUuid) {
        TopicRemindRequestEntity requestEntity =new TopicRemindRequestEntity(mTag,330,this,topicUuid);
        model.execute(requestEntity);
    }


    @Override
    public void onDataReady(BaseResponse baseModel) {
        if (view != null) {
            if (baseModel.requestCode == 330) {
                // The cast relies on 330 being used only by getTopicRemind in this class.
                TopicRemindListEntity responseEntity =(TopicRemindListEntity) baseModel;
                view.onGetTopicReminds(responseEntity);
            }
        }

    }

    @Override
    public void onDataError(int errrorCode, String msg) {
        // Only the message is passed on; the error code is dropped.
        if (view != null) {
            view.onGetTopicRemindsFailed(msg);
        }
    }



}
