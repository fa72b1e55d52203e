/*
 * Publishes a topic or weight record in up to two stages. A text post goes straight to
 * submitTopic. Picture and video posts first hand their files to FileUploadManager and resume in
 * the upload callbacks, which pass the upload results to submitTopic. requestType, fixed at
 * construction, picks the task (290 or 1420) and labels the request, and onDataReady and
 * onDataError route replies by that same code to the PublishCallback. Content and type wait in
 * fields between upload and submit, so each instance should have only one publish in flight.
 */
package com.kk.user.core.session;

import android.text.TextUtils;

import com.kk.common.utils.DateUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.PublishTopicLoader;
import com.kk.user.api.WeightRecordTask;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.listener.PublishCallback;
import com.kk.user.core.listener.UploadCallback;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicPublisher implements DataCallback, UploadCallback {
    private ApiRequest publishTask;
    private PublishCallback callback;
    private int topicType;
    /**
     * Tag used on every request and again by removePublishCallback to unsubscribe.
     */
    private String tag = "publishTopic";
    private String topicContent;
    private int requestType;

    public TopicPublisher(int type) {
        requestType = type;
    }

    public void publishTextTopic(String topicText, int topicType, PublishCallback callback) {
        this.callback = callback;
        // The pictureType argument marks the kind of post: "0" here, "1" after an image upload,
        // "2" after a video upload.
        submitTopic(null, null, topicText, null, null, null, null, "0", topicType, null, null, null, null);
    }

    public void publishPictureTopic(List<PictureUnitEntity> singlePics, String content, int type, PublishCallback callback) {
        this.callback = callback;
        Map<String, String> files = new HashMap<String, String>();

        this.topicContent = content;
        this.topicType = type;

        int itemCount = singlePics.size();
        // Keys are numbered from 1 and only over non-empty paths, e.g. paths [a, "", b] give
        // pic1=a and pic2=b with no gap.
        int index = 1;
        for (int i = 0; i < itemCount; i++) {
            if (!TextUtils.isEmpty(singlePics.get(i).original_pic)) {
                files.put(new StringBuilder("pic").append(String.valueOf(index)).toString(), singlePics.get(i).original_pic);
                ++index;
            }
        }

        FileUploadManager.getInstance().uploadFile(files, this);
    }

    public void publishVideoTopic(String content, String videoPath, String thumbPath, int type, PublishCallback callback) {
        this.callback = callback;
        this.topicContent = content;
        this.topicType = type;

        Map<String, String> files = new HashMap<String, String>();
        // Both files go up in one upload call under fixed keys; the result returns through
        // onUploadVideoOk.
        files.put("video", videoPath);
        files.put("video_thumbnail", thumbPath);
        FileUploadManager.getInstance().uploadFile(files, this);
    }

    private void submitTopic(List<PictureUnitEntity> singlePics, String sportPicture, String txt
            , String online_video, String class_video, TopicVideoEntity videoUrl, String video_thumb
            , String pictureType, int tipic_type, String product_code, String timeout, String timelong, String timestamp) {
        PublishTopicRequestEntity entity = new PublishTopicRequestEntity(tag, requestType, this, txt, singlePics, online_video, class_video, videoUrl
                , video_thumb, sportPicture, pictureType, tipic_type, product_code, timeout, timelong, timestamp, DateUtils.getDateString(System.currentTimeMillis(), "yyyyMMddHHmmss"));
        // The task is created on first use and then reused; its class is chosen by requestType
        // alone.
        if (requestType == 290) {
            if (publishTask == null) {
                publishTask = new PublishTopicLoader();
            }
        } else if (requestType == 1420) {
            if (publishTask == null) {
                publishTask = new WeightRecordTask();
            }
        }
        publishTask.execute(entity);
    }

    @Override
    public void onUploadImagesOk(List<PictureUnitEntity> mLstUrl) {
        // Resumes a picture post with the uploaded picture list and the content and type saved
        // before the upload.
        submitTopic(mLstUrl, null
                , topicContent, null, null, null, null, "1", topicType, null, null, null, null);

    }

    @Override
    public void onUploadVideoOk(TopicVideoEntity videoUrlEntity) {
        submitTopic(null, null
                , topicContent, null, null, videoUrlEntity, videoUrlEntity.video_thumbnail, "2", topicType, null, null, null, null);
    }

    @Override
    public void onUploadFailed(String why) {
        if (callback != null) {
            callback.onPublishFailed(why);
        }
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // After removePublishCallback, late replies are dropped here.
        if (callback == null)
            return;
        if (290 == response.requestCode) {
            PublishTopicResponseEntity entity = (PublishTopicResponseEntity) response;
            callback.onPublishOk(entity);
        } else if (1420 == response.requestCode) {
            ResponseMarkWeightEntity entity = (ResponseMarkWeightEntity) response;
            callback.onPublishOk(entity);
        }
    }

    @Override
    public void onDataError(int requestCode, String errorString) {
        if (callback == null)
            return;
        // Errors for any other request code are ignored.
        if (290 == requestCode || 1420 == requestCode) {
            callback.onPublishFailed(errorString);
        }
    }

    public void removePublishCallback() {
        // Detaches from the upload manager before dropping the task, so neither an upload callback
        // nor a publish reply reaches the old callback.
        FileUploadManager.getInstance().removeUploadCallback();

        if (publishTask != null) {
            publishTask.unSubscribe(tag);
            publishTask = null;
        }
        callback = null;
    }


}
