/*
 * Uploads a finished course's workout record under request code 0 and publishes a topic under
 * request code 1, and both replies come back to onDataReady. A successful reply with nonzero
 * points adds those points to the stored total through UserProfileManager. An upload reply also
 * toasts the server's reason. A publish reply dispatches EventBus event 46 whenever it succeeds,
 * whatever its point value.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.user.entity.PictureUnitEntity;
import com.kk.common.utils.DateUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.AddUpLoadKcalApi;
import com.kk.user.api.PublishTopicLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.online.model.CourseUploadEntity;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;

import java.util.List;

public class CoursePresenter extends BasePresenter implements DataCallback{

    private AddUpLoadKcalApi addUpLoadKcalApi;
    /**
     * Holds the last built upload request so that execute() can send it again.
     */
    private CourseUploadEntity uploadEntity;
    private CourseUploadResponse uploadResponse;
    private PublishTopicResponseEntity publishResponse;
    private PublishTopicLoader publishTopicLoader = new PublishTopicLoader();


    @Override
    public void onDataReady(BaseResponse response) {
        // Points are added to the current value: a stored 120 plus 30 from the reply becomes 150.
        // The toast appears only when points are nonzero.
        switch (response.requestCode) {
            case 0:
                 uploadResponse = (CourseUploadResponse) response;
                if (null == response)return;
                if (uploadResponse.isSubmit()) {
                    if (uploadResponse.getPoints() != 0) {
                        long points = uploadResponse.getPoints();
                        UserProfileManager.setPoints(UserProfileManager.getPointsValue() + points);
                        ToastUtils.showToast(uploadResponse.getReason());
                    }

                }

                break;
            // The event is sent on every successful publish, and the point credit only when points
            // is nonzero.
            case 1:
               publishResponse = (PublishTopicResponseEntity) response;
               if (publishResponse.submit){

                   if (publishResponse.points != 0) {
                       UserProfileManager.setPoints(UserProfileManager.getPointsValue() + publishResponse.points);
                   }
                   EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(46));
               }
                break;

        }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Does nothing until a request has been built. Each call creates a new API object that
     * replaces the field, so destroy unsubscribes only the latest one.
     */
    public void execute(){
        if (uploadEntity != null){
            addUpLoadKcalApi = new AddUpLoadKcalApi();
            addUpLoadKcalApi.execute(uploadEntity);
        }
    }

    /**
     * Builds the upload request with request code 0, stores it for resending, and sends it
     * immediately.
     */
    public void execute(String course_id,String title1,String sport_time,String sport_kcal,String kcal,String action_state,String datetime,String sport_type){

       uploadEntity =  new CourseUploadEntity(mTag,0,this,course_id,title1,sport_time,sport_kcal,
                kcal,action_state,datetime,sport_type);
        execute();

    }

    /**
     * Publishes content to the circle in KKGeneral.circleId with isPrivate "0" and privateRole 5;
     * every other field is null.
     */
    public void playerTopic(String content) {
        publishTopic(null, KKGeneral.circleId, content, null, null, null, null, "0", 5, null, null, null, null);

    }

    /**
     * Publishes a topic stamped with the current time.
     **/
    private void publishTopic(List<PictureUnitEntity> altContents, String circleId, String desc, String title,
                              String desc2, TopicVideoEntity video, String categoryIdsStr, String isPrivate, int privateRole,
                              String forwardType, String isForward, String global, String isTops ) {
        long currtime = System.currentTimeMillis();
        // The timestamp has fourteen digits running from year down to seconds and is sent along
        // with the request.
        String datetime = DateUtils.getDateString(currtime, "yyyyMMddHHmmss");
        PublishTopicRequestEntity requestEntity = new PublishTopicRequestEntity(mTag, 1, this, desc, altContents,
                title, desc2, video, categoryIdsStr, circleId,
                isPrivate, privateRole, forwardType, isForward, global, isTops, datetime);
        publishTopicLoader.execute(requestEntity);

    }

    /**
     * Unsubscribes the upload API by tag.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (addUpLoadKcalApi != null){
            addUpLoadKcalApi.unSubscribe(mTag);
            addUpLoadKcalApi = null;
        }
    }
}
