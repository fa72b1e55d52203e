/*
 * Fills a course detail and share screen from either a remote course reply (request code 0) or a
 * response supplied locally, then builds the share text, URL and title. summaryExecute posts a
 * workout summary (code 1). Its reply refreshes the share data, sends the stored kcal upload with
 * the summary uuid when calories reach 5, and dispatches EventBus event 48. The upload reply (code
 * 2) credits points. setICourseView must come before any reply, and executeUpload before the
 * summary reply, since both fields are read there without checks.
 */
package com.kk.user.presentation.course.online.presenter;

import android.content.Context;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.AddUpLoadKcalApi;
import com.kk.user.api.AddUpSummaryApi;
import com.kk.user.api.CourseSummaryApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.online.model.CourseEncodeRequest;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.CourseSummaryRequest;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;
import com.kk.user.presentation.course.online.model.CourseUploadEntity;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;
import com.kk.user.presentation.course.online.model.ShareUrl;
import com.kk.user.presentation.course.online.view.CourseDetailView;
import com.kk.user.presentation.course.online.view.CourseExecuteView;
import com.kk.user.utils.TimeFormatUtils;

public class CourseSharePresenter extends BasePresenter implements DataCallback,CourseExecuteView {

    private CourseSummaryApi courseSummaryApi;
    private CourseSummaryResponse summaryResponse;
    private CourseEncodeResponse1 courseEncodeResponse;
    private AddUpSummaryApi addUpSummaryApi;
    private AddUpLoadKcalApi addUpLoadKcalApi;
    private  CourseUploadEntity uploadEntity;
    private CourseUploadResponse uploadResponse;
    /**
     * The response last shown on screen; updateDataSetChange reads its sport type and its times
     * value.
     */
    private CourseEncodeResponse1 currentResponse;
    private CourseDetailView courseDetailView;
    /**
     * Created only in local mode and used in place of the remote share fields.
     */
    private CourseShareDialog localHelper;
    private boolean isRemote =true;// 默认请求远程接口

    /**
     * All three APIs are created up front and reused by every request.
     */
    public CourseSharePresenter() {
        courseSummaryApi = new CourseSummaryApi();
        addUpSummaryApi = new AddUpSummaryApi();
        addUpLoadKcalApi = new AddUpLoadKcalApi();
    }

    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode) {
            case 0:
                courseEncodeResponse = (CourseEncodeResponse1) response;

                notifyDataSetChange(courseEncodeResponse);
                break;
            case 1:
                summaryResponse = (CourseSummaryResponse) response;

                updateDataSetChange(summaryResponse.summary_text, summaryResponse.share_url, summaryResponse.share_text, summaryResponse.share_title);
                // The calorie string is parsed as an int, so "5" sends the upload and "4" does
                // not. A value that is not an integer makes parseInt throw NumberFormatException.
                if (Integer.parseInt(uploadEntity.getCalorie()) >= 5) {
                    executeUpload1(summaryResponse.summary_uuid);
                }
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(48));
                break;
            case 2:
                uploadResponse = (CourseUploadResponse) response;
                // A reply with zero points ends here. Any other amount is added to the stored
                // total and followed by a fixed toast.
                if (uploadResponse.getPoints() == 0)return;
                long points = uploadResponse.getPoints();
                UserProfileManager.setPoints(UserProfileManager.getPointsValue() + points);
                ToastUtils.showToast("100K币，送给这么努力的你！");
                break;
        }
        }

    @Override
    public void onDataError(int errorCode, String message) {
        ToastUtils.showToast(message);
    }

    public void setICourseView(CourseDetailView courseDetailView) {
        this.courseDetailView = courseDetailView;
    }

    /**
     * The action count is the size of the action list followed by a suffix, so three entries show
     * "3组". In remote mode the share fields come from this same response; in local mode the helper
     * shows its own content instead.
     */
    public void notifyDataSetChange(CourseEncodeResponse1 courseEncodeResponse) {
        currentResponse = courseEncodeResponse;
        courseDetailView.showTitle(courseEncodeResponse.getTitle1());
        courseDetailView.showSecondary(courseEncodeResponse.getTitle2());
        courseDetailView.showTrainingLocation(courseEncodeResponse.getTitle3());
        courseDetailView.showDifficulty(courseEncodeResponse.getTitle4());
        courseDetailView.showCarryOut(courseEncodeResponse.getTitle5());
        courseDetailView.shwDuration(showTime(courseEncodeResponse.getAmountTime()));
        courseDetailView.showAction(courseEncodeResponse.getAction_duration_times().size() + "组");
        courseDetailView.showKcal(String.valueOf(courseEncodeResponse.getAmountKcal()));
        courseDetailView.showOverTime(courseEncodeResponse.getOver_time());
        courseDetailView.showListView(courseEncodeResponse.getAction_duration_times());
        if (isRemote) {
            updateDataSetChange(courseEncodeResponse.getSummary_text(), courseEncodeResponse.getShare_url(),
                    courseEncodeResponse.getShare_text(), courseEncodeResponse.getShare_title());

        } else {
            localHelper.showLocal();
        }

    }

    /**
     * The summary is shown only for sport type 2. In local mode with another sport type, "%%" in
     * the text is replaced by getTimes(); for example "done %% times" with times "3" becomes "done
     * 3 times". Remote text is used as it is.
     */
    public void updateDataSetChange(String summary, String url, String text, String title) {
        if (currentResponse.getSport_type() == 2) {
            courseDetailView.showSummary(summary);
        }
        ShareUrl shareUrl = new ShareUrl();
        shareUrl.setShareUrl(url);
        if (isRemote) {
            shareUrl.setShareText(text);
        } else {
            if (currentResponse.getSport_type() != 2) {

                String replace = text.replace("%%", currentResponse.getTimes());

                shareUrl.setShareText(replace);
            } else {
                shareUrl.setShareText(text);
            }

        }
        shareUrl.setShareTitle(title);
        courseDetailView.showShareUrl(shareUrl);
    }

    /**
     * Values under 60 are shown as seconds after a leading zero mark, so 45 becomes "0 ´45〞".
     * Larger values are formatted by TimeFormatUtils.getTotalShare and then get the closing mark.
     */
    public String showTime(int amountTime) {
        if (amountTime < 60) {
            return "0 ´" + amountTime + "〞";
        } else {
            String time = TimeFormatUtils.getTotalShare(amountTime);
            return time + "〞";
        }

    }

    /**
     * Sends request code 0 through courseSummaryApi; its reply ends up in notifyDataSetChange.
     */
    @Override
    public void courseExecute(String course_id) {
        CourseEncodeRequest courseRequest = new CourseEncodeRequest(mTag, 0, this, course_id);
        courseSummaryApi.execute(courseRequest);


    }

    /**
     * Sends request code 1 through addUpSummaryApi; its reply triggers the share update and the
     * conditional kcal upload.
     */
    @Override
    public void summaryExecute(String course_id, String sport_kcal, String sport_time, String sport_type, String sprot_times, String title, String date) {
        CourseSummaryRequest summaryRequest = new CourseSummaryRequest(mTag, 1, this, course_id, sport_kcal,
                sport_time, sport_type, sprot_times, title, date);
        addUpSummaryApi.execute(summaryRequest);
    }

    public void executeRemote(String course_id) {

        isRemote = true;
        courseExecute(course_id);
    }

    /**
     * The helper is created before notifyDataSetChange because in local mode that method calls
     * localHelper.showLocal.
     */
    public void executeLocal(CourseEncodeResponse1 courseEncodeResponse, Context context) {
        isRemote = false;
        localHelper = new CourseShareDialog(courseEncodeResponse, this, context);
        notifyDataSetChange(courseEncodeResponse);

    }

    /**
     * Only builds and stores the upload request, using request code 2 and sport type "none". It is
     * sent later by executeUpload1, once a summary uuid exists.
     */
    public void  executeUpload(String course_id ,String title1,String sport_time,String sport_kcal,String kcal,String action_state,String datetime){
            uploadEntity = new CourseUploadEntity(mTag,2,this,course_id,title1,sport_time,sport_kcal,kcal,action_state,datetime,"none");
    }

    /**
     * Attaches the summary uuid and sends the stored request. It does nothing if executeUpload has
     * not been called.
     */
    public void executeUpload1(String summary_uuid){
        if (uploadEntity != null){
            uploadEntity.setSummary_uuid(summary_uuid);
            addUpLoadKcalApi.execute(uploadEntity);
        }
    }



}
