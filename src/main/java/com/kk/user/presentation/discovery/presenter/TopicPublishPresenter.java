/*
 * Uploads media files and publishes circle topics, reporting results to a PublishView or a toast.
 * Both requests use this presenter as their callback, so onDataReady tells them apart by
 * requestCode: 1400 for uploads and 290 for publishes. The four publish shortcuts call
 * publishTopic with a fixed topic_type and null for the fields they do not use. destroy
 * unsubscribes both tasks by tag and drops the view, after which the view is no longer notified.
 */
package com.kk.user.presentation.discovery.presenter;

import android.text.TextUtils;

import com.kk.common.utils.DateUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.FileUploadApi;
import com.kk.user.api.PublishTopicLoader;
import com.kk.user.base.ApiRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.FileUploadRequestEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.user.presentation.discovery.view.PublishView;
import com.kk.user.utils.DialogUtils;

import java.util.List;

public class TopicPublishPresenter extends BasePresenter implements DataCallback {
    private PublishView view;
    private ApiRequest publishModel;
    private ApiRequest fileUploadModel;

    public TopicPublishPresenter(PublishView view) {
        publishModel = new PublishTopicLoader();
        fileUploadModel = new FileUploadApi();
        this.view = view;
    }
    @Override
    public void destroy() {
        publishModel.unSubscribe(mTag);
        fileUploadModel.unSubscribe(mTag);
        view = null;
        publishModel = null;
        fileUploadModel = null;
    }

    public void uploadFile(List<String> filePaths, String suffix,String fileType) {
       // Request code 1400 routes the response to the upload branch of onDataReady.
       fileUploadModel.execute(new FileUploadRequestEntity(mTag,1400,this,filePaths,suffix,fileType));
    }

    public void publishTextTopic(String msg,int recordId) {
        // Text topics use type "0"; the shortcuts below use "1" for pictures, "3" for audio and
        // "2" for video.
        publishTopic(null, null,msg,null,null,null, null,"0",recordId,null,null,null,null);
    }
    public void publishPictureTopic(List<PictureUnitEntity> urls, String msgContent,int recordId) {
        publishTopic(urls, null,msgContent,null,null,null, null,"1",recordId,null,null,null,null);
    }
    public void publishAudioTopic(String msgContent, String audioUrl, String audioTime,int recordId) {
        publishTopic(null, null,msgContent,audioUrl,audioTime,null, null,"3",recordId,null,null,null,null);
    }
    public void publishVideoTopic(String msgContent, TopicVideoEntity videoSize, String videoUrl,int recordId) {
        publishTopic(null, null,msgContent,null,null,videoSize, videoUrl,"2",recordId,null,null,null,null);
    }
    public void publishTopic(List<PictureUnitEntity> pictures, String topicTitle, String content, String audio_url, String audio_time, TopicVideoEntity video_size, String video_url, String topic_type, int recordId,String ad_topic_type,String ad_uuid,String ad_url,String ad_pic_urls) {
        // Every request carries code 290 and the current time formatted as yyyyMMddHHmmss, a
        // 14-digit string.
        PublishTopicRequestEntity requestEntity = new PublishTopicRequestEntity(mTag,290,this,content,pictures,audio_url,audio_time,video_size,video_url,topicTitle,topic_type,recordId,ad_topic_type,ad_uuid,ad_url,ad_pic_urls, DateUtils.getDateString(System.currentTimeMillis(),"yyyyMMddHHmmss"));
        publishModel.execute(requestEntity);

    }
    @Override
    public void onDataReady(BaseResponse baseModel) {
        // Closes the loading dialog even when the view is already gone.
        DialogUtils.closeLoadingDialog();
        if (view != null) {
            if (baseModel.requestCode == 290) {
                PublishTopicResponseEntity responseEntity = (PublishTopicResponseEntity) baseModel;
                if(responseEntity.submit){
                    // The success message is reason followed by points_hint when that hint is
                    // non-empty. For example, "Posted" and "+5" give "Posted+5".
                    view.onPublishOk(responseEntity.reason + (TextUtils.isEmpty(responseEntity.points_hint) ? "" : responseEntity.points_hint),responseEntity.topic_uuid);
                }else{
                    view.onPublishFailed(responseEntity.reason);
                }
            } else if (baseModel.requestCode == 1400) {
                FileUploadResponseEntity responseEntity = (FileUploadResponseEntity) baseModel;
                // An upload counts as failed only when both pics and video are null; either one
                // alone is reported as success.
                if(responseEntity.pics==null&&responseEntity.video==null){
                    view.onFileUploadFailed();
                }else {
                    view.onFileUploadOk(responseEntity);
                }
            }

        }

    }

    @Override
    public void onDataError(int errrorCode, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(msg);
        }
    }


}
