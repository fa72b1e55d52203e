/*
 * Drives the course video detail screen: it loads the action list, the course details and paged
 * topics, and it adds or removes the course. All replies arrive in onDataReady and are routed by
 * request code (530, 540, 50, 960, 1120). A 530 reply also computes the list of video URLs to
 * fetch, which onKKDownLoad and isNeedDownload check against a kkvideo folder on external storage.
 * The course type from the latest getCourseAction or getCourseDetail call is kept and decides the
 * three-dot menu when details arrive. destroy unsubscribes the loaders, detaches the view and asks
 * DownLoadManager to cancel.
 */
package com.kk.user.presentation.course.online.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.database.model.DownLoadEntity;
import com.kk.download.DownLoadListener;
import com.kk.download.DownLoadManager;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerCourseModel;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.player.services.structure.entity.CourseProgram;
import com.kk.player.services.structure.entity.CourseUnit;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.R;
import com.kk.user.api.AddOnlineCourseApi;
import com.kk.user.api.CircleTopicLoader;
import com.kk.user.api.CourseActionLoader;
import com.kk.user.api.DeleteOnlineCourseApi;
import com.kk.user.api.OnlineCourseDetailLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestAddOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.RequestCourseActionEntity;
import com.kk.user.presentation.course.online.model.RequestCourseCircleEntity;
import com.kk.user.presentation.course.online.model.RequestDeletOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseVideoDetailEntity;
import com.kk.user.presentation.course.online.view.VideoDetailView;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailPresenter extends BasePresenter implements DataCallback {

    /**
     * Download target folder, fixed when the class loads. Each video is stored here under the last
     * path segment of its URL.
     */
    private static final String VIDEO_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "kkvideo" + File.separator;

    /**
     * Null until a 530 reply has been processed. onKKDownLoad and isNeedDownload both depend on
     * it.
     */
    private List<String> downloadUrls;
    private VideoDetailView view;
    private CourseItem1 courseItem;
    private CourseActionLoader actionLoader;
    private OnlineCourseDetailLoader detailLoader;
    private DeleteOnlineCourseApi deleteApi;
    private AddOnlineCourseApi addApi;
    private CircleTopicLoader topicLoader;
    /**
     * Id of the last topic received, used as the paging cursor. Null means the next request
     * fetches the first page.
     */
    private String topicCursor = null;

    /**
     * Course type from the latest getCourseAction or getCourseDetail call. It stays -1 until one
     * is made, and the 540 handler treats -1 like any type other than 3 or 4.
     */
    private int detailType = -1;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    public void getCourseAction(int courseType, String courseCode) {
        detailType = courseType;
        if (actionLoader == null) {
            actionLoader = new CourseActionLoader();
        }
        // Request code 530 tags the reply so that onDataReady treats it as the action list.
        actionLoader.execute(new RequestCourseActionEntity(courseType, courseCode, mTag, 530, this));
    }

    public void getCourseDetail(int courseType, String courseCode) {
        detailType = courseType;
        if (detailLoader == null) {
            detailLoader = new OnlineCourseDetailLoader();
        }
        detailLoader.execute(new RequestCourseActionEntity(courseType, courseCode, mTag, 540, this));
    }

    public void getTopicList(int courseId, String courseCode, boolean isFirst) {
        // A first-page request clears the cursor, so paging restarts from the top instead of
        // continuing after the previous last topic.
        if (isFirst) {
            topicCursor = null;
        }
        if (topicLoader == null) {
            topicLoader = new CircleTopicLoader();
        }
        topicLoader.execute(new RequestCourseCircleEntity(String.valueOf(courseId), courseCode, topicCursor, mTag, 50, this));
    }

    public void getAppResourse()
    {
        AppResourceManager.getInstance().getAppResource(263);
    }

    public void deleteOnlineCourse(String course_code)
    {
        if (deleteApi == null)
            deleteApi = new DeleteOnlineCourseApi();
        deleteApi.execute(new RequestDeletOnlineCourseEntity(mTag, 960, this, course_code));
    }

    public void addOnlineCourse(String course_code)
    {
        if (addApi == null)
            addApi = new AddOnlineCourseApi();
        addApi.execute(new RequestAddOnlineCourseEntity(mTag, 1120, this, course_code));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (view != null) {
            switch (response.requestCode) {
                case 530:
                    courseItem = (CourseItem1) response;
                    // 课程名字设置
                    KKGeneral.titleName = courseItem.name;
                    // Only the first program is scanned. Within it, actions of type 1 are
                    // collected unit by unit in order, skipping null actions and units without
                    // actions2. If there is no program, neither setActions nor prepareDownload
                    // runs, so downloadUrls keeps its previous value.
                    if (courseItem.courseJSONv3!=null && courseItem.courseJSONv3.programs != null && !courseItem.courseJSONv3.programs.isEmpty())
                    {
                        List<CourseProgram> programs = courseItem.courseJSONv3.programs;
                        List<CourseAction> actions = new ArrayList<>();
                        List<CourseUnit> units = programs.get(0).units;
                        if (units != null && units.size() != 0)
                        {
                            for(int i = 0;i<units.size();i++)
                            {
                                if(units.get(i).actions2!=null && units.get(i).actions2.size()!=0)
                                {
                                    for(int j = 0;j<units.get(i).actions2.size();j++)
                                    {
                                        CourseAction action = units.get(i).actions2.get(j);
                                        if(action!=null && action.type == 1)
                                            actions.add(action);
                                    }
                                }
                            }
                        }
                        view.setActions(actions);
                        prepareDownload();
                    }
                    break;
                case 540: {
                    ResponseVideoDetailEntity detailEntity = (ResponseVideoDetailEntity) response;
                    // private_subject wins over course when both are present. The remaining fields
                    // are applied regardless of which of the two was set.
                    if (detailEntity.private_subject!=null)
                    {
                        view.setCustomDetail(detailEntity.private_subject);
                    }else if (detailEntity.course!=null)
                    {
                        view.setOtherDetail(detailEntity.course);
                    }
                    if(detailEntity.button_text!=null){
                        view.setButtonText(detailEntity.button_text);
                    }
                    if (detailEntity.times!=null)
                    {
                        view.setTime(detailEntity.times);
                    }
                    if (detailEntity.course_users != null && !detailEntity.course_users.isEmpty()) {
                        view.setAttendUserPic(detailEntity.course_users);
                    }
                    // The three-dot menu is hidden for type 3 and shown for type 4 only when
                    // status is above 0; it is shown for any other type. Example: type 4 with
                    // status 0 hides it, and type 4 with status 2 shows it.
                    if(3==detailType){
                        view.setThreeDot(false);
                    }else if(4==detailType){
                        if(detailEntity.status>0){
                            view.setThreeDot(true);
                        }else {
                            view.setThreeDot(false);
                        }
                    }else {
                        view.setThreeDot(true);
                    }
                    view.setStatus(detailEntity.status);
                    view.setAttendNumer(detailEntity.course_user_num + "");
                }
                break;
                case 50:
                    CircleEntity circleBean = (CircleEntity) response;
                    // The first-page flag is read before the cursor moves: a null or empty cursor
                    // means this reply is page one.
                    view.setTopicList(circleBean.topics, TextUtils.isEmpty(topicCursor));
                    // An empty page leaves the cursor unchanged, so repeating the request asks for
                    // the same position again.
                    if (circleBean.topics != null && !circleBean.topics.isEmpty()) {
                        topicCursor = circleBean.topics.get(circleBean.topics.size() - 1).id;
                    }
                    break;
                case 960:
                    // Delete and add replies follow the same pattern: submit picks success or
                    // failure, and a non-null reason replaces the default string resource.
                    SubmitEntity submitEntity = (SubmitEntity) response;
                    if (submitEntity.submit) {
                        view.deleteCourseSuccess();
                        if (submitEntity.reason != null) {
                            ToastUtils.showToast(submitEntity.reason);
                        } else {
                            ToastUtils.showToast(R.string.training_exit_succeed);
                        }
                    } else {
                        if (submitEntity.reason != null) {
                            ToastUtils.showToast(submitEntity.reason);
                        } else {
                            ToastUtils.showToast(R.string.training_exit_eror);
                        }
                    }
                    break;
                case 1120:
                    SubmitEntity addEntity = (SubmitEntity) response;
                    if (addEntity.submit) {
                        view.addCourseSuccess();
                        if (addEntity.reason != null) {
                            ToastUtils.showToast(addEntity.reason);
                        } else {
                            ToastUtils.showToast(R.string.training_add_succeed);
                        }
                    } else {
                        if (addEntity.reason != null) {
                            ToastUtils.showToast(addEntity.reason);
                        } else {
                            ToastUtils.showToast(R.string.training_add_error);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int errorNo, String errorInfo) {
        // The loading dialog is closed and the message shown before the view check, so both happen
        // even after destroy.
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(errorInfo);
        if (view!=null){
            // errorNo is compared against the request codes. Only topic, action and detail
            // failures get a view callback; delete and add failures are reported by the toast
            // alone.
            switch (errorNo){
                case 50:
                    view.getTopicListFaild();
                    break;
                case 530:
                    view.getVideoActionFaild();
                    break;
                case 540:
                    view.getVideoDetailFaild();
                    break;
            }
        }
    }

    public void onKKDownLoad(DownLoadListener listener) {
        // Until a 530 response has prepared the URL list there is nothing to download: the
        // listener hears it as cancelled, so the start button works again.
        if (downloadUrls == null) {
            listener.onCancel();
            return;
        }
        // Each URL becomes one DownLoadEntity whose file path is VIDEO_DIR plus the URL's last
        // segment. The whole batch is passed to DownLoadManager with the string "download" as its
        // second argument.
        ArrayList<DownLoadEntity> list = buildDownloadEntities(downloadUrls);
        DownLoadManager.getInstance().downLoad(list, "download", listener);
    }

    private void prepareDownload() {
        // Creates the target folder before computing URLs. The player model's download() then
        // lists the files the course needs, replacing any earlier list.
        ensureVideoDirectory();
        // Copies the response model's fields into the player package's CourseItem, the type that
        // the PlayerCourseModel constructor takes.
        CourseItem courseItem2 = new CourseItem(courseItem.calorie, courseItem.courseCode,
                courseItem.courseCodev2Str, courseItem.course_circle_id, courseItem.description,
                courseItem.descriptionVideo,
                courseItem.id,
                courseItem.music, courseItem.name, courseItem.pic, courseItem.type,
                courseItem.video, courseItem.courseJSON, courseItem.courseJSONv3,
                courseItem.target_bodys, courseItem.difficulty_level);
        PlayerCourseModel model = new PlayerCourseModel(courseItem2);
        downloadUrls = model.download();
    }

    /**
     * Returns 1 when the video folder or any listed file is missing, and 0 when the folder exists
     * but there is no URL list or it is empty. Returns 2 when every listed file exists. Example:
     * with URLs ending a.mp4 and b.mp4 and only a.mp4 on disk, the result is 1.
     */
    public int isNeedDownload() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "kkvideo" + File.separator;
        File file = new File(path);
        // The folder check comes first, so a missing folder returns 1 even when no URLs are known
        // yet.
        if (!file.exists()) {
            return 1;
        }
        if (downloadUrls == null || downloadUrls.size() == 0) {
            return 0;
        }
        int m = downloadUrls.size();
        int count = 0;
        for (String url : downloadUrls) {
            // Uses the same name rule as buildDownloadEntities, so a file fetched by onKKDownLoad
            // is found here. For example, a URL ending /v/clip.mp4 maps to clip.mp4.
            String pathEx = url.substring(url.lastIndexOf("/") + 1);
            File file1 = new File(path + pathEx);
            if (!file1.exists()) {
                return 1;
            } else {
                count++;
                if (count == m) {
                    return 2;
                }
            }
        }
        return 2;
    }

    private ArrayList<DownLoadEntity> buildDownloadEntities(List<String> downloadUrls) {
        // A URL without a slash keeps its whole text as the file name, because lastIndexOf returns
        // -1 and the substring then starts at 0.
        ArrayList<DownLoadEntity> list = new ArrayList<DownLoadEntity>(downloadUrls.size());
        for (String url : downloadUrls) {
            String pathEx = url.substring(url.lastIndexOf("/") + 1);
            DownLoadEntity entity = new DownLoadEntity();
            entity.url = url;
            entity.filePath = VIDEO_DIR + pathEx;
            list.add(entity);
        }
        return list;
    }

    private void ensureVideoDirectory() {
        File f = new File(VIDEO_DIR);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    @Override
    public void destroy() {
        // The action, detail and topic loaders are unsubscribed by tag and the view is cleared, so
        // a reply that arrives later skips the view updates in onDataReady.
        super.destroy();
        if (actionLoader != null) {
            actionLoader.unSubscribe(mTag);
            actionLoader = null;
        }
        if (detailLoader != null) {
            detailLoader.unSubscribe(mTag);
            detailLoader = null;
        }
        if (topicLoader != null) {
            topicLoader.unSubscribe(mTag);
            topicLoader = null;
        }
        view = null;
        // Asks the shared DownLoadManager instance to cancel when the presenter is destroyed, so
        // downloads started by onKKDownLoad are not left to the closed screen.
        DownLoadManager.getInstance().cancel();
    }
}
