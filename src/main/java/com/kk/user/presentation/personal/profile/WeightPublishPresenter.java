/*
 * Records a weight by publishing it as a topic, then updates the stored weight and points.
 * publishWeight sends a picture topic when a JSON string is given and a text topic otherwise,
 * through a TopicPublisher created on first use. Replies arrive through the PublishCallback
 * methods. The DataCallback methods perform no work.
 */
package com.kk.user.presentation.personal.profile;

import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.listener.PublishCallback;
import com.kk.user.core.session.TopicPublisher;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.personal.view.MarkWeightView;
import com.kk.user.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightPublishPresenter extends BasePresenter implements DataCallback, PublishCallback {

    private TopicPublisher publisher;

    private MarkWeightView view;
    /**
     * Keeps the weight string from publishWeight until onPublishOk parses it.
     */
    private String weight;

    public WeightPublishPresenter(MarkWeightView view) {
        this.view = view;
    }


    @Override
    public void onDataReady(BaseResponse response) {
        int code = response.requestCode;
        switch (code) {
            default:
                break;
        }
    }

    public void publishWeight(String w, String json) {
        weight = w;
        if (publisher == null) {
            // The publisher keeps this presenter as its callback until destroy calls
            // removePublishCallback.
            publisher = new TopicPublisher(1420);
        }
        if (json != null) {
            List<PictureUnitEntity> unitList = new ArrayList<PictureUnitEntity>();
            PictureUnitEntity unit = new PictureUnitEntity();
            // The JSON string is wrapped as the only picture unit's original_pic, and the weight
            // text is used as the topic text.
            unit.original_pic = json;
            unitList.add(unit);
            publisher.publishPictureTopic(unitList, w, 6, this);
        } else {
            publisher.publishTextTopic(w, 6, this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (publisher != null) {
            publisher.removePublishCallback();
        }
        publisher = null;
        view = null;
    }

    @Override
    public void onPublishOk(PublishTopicResponseEntity entity) {
        // The weight is stored before the submit flag is checked, so it is saved whether or not
        // the server accepted the record. It must be a numeric string, because it is parsed with
        // Float.valueOf.
        UserProfileManager.setWeight(Float.valueOf(weight));
        DialogUtils.closeLoadingDialog();
        // The publisher's result is assumed to be a ResponseMarkWeightEntity here.
        ResponseMarkWeightEntity entity2 = (ResponseMarkWeightEntity) entity;
        if (entity2.submit == false) {
            ToastUtils.showToast(entity2.reason);
        } else {
            // Points rise by a fixed 10 only when a points hint is present. For example, 120
            // stored points become 130 once the hint toast shows.
            if (!TextUtils.isEmpty(entity2.points_hint)) {
                ToastUtils.showToast(entity2.points_hint);
                UserProfileManager.setPoints(UserProfileManager.getPointsValue() + 10L);
            }
            view.recordWeightSuccess(entity2);
        }
    }

    @Override
    public void onPublishFailed(String error) {
        // Failure only closes the dialog and shows the message; the stored weight is unchanged.
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }

    @Override
    public void onDataError(int errorCode, String error) {
    }
}
