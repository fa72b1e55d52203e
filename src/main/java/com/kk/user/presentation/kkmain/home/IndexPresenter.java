/*
 * Runs the home screen's network requests (QR-code sign-in, home index data, the notice popup) and
 * starts a one-time update check. Each request entity carries mTag, a request code and this
 * presenter as callback. The matching service executes it, and the response returns through
 * onDataReady, where the request code chooses which IndexListener method receives it. Lazily
 * created services are kept and reused for later calls on the same presenter.
 */
package com.kk.user.presentation.kkmain.home;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.IndexV8Task;
import com.kk.user.api.NoticePopupRequest;
import com.kk.user.api.SignResultApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.listener.IndexView;
import com.kk.user.core.session.UpdateManager;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv8.RequestIndexv8Entity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKAdvertisingEntity;
import com.kk.user.entity.main.KKExperienceEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.entity.main.KKLessonPlanEntity;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.presentation.kkmain.model.RequestLastPopupEntity;
import com.kk.user.presentation.me.model.CourseSignRequestEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.utils.UserSpCache;

import java.util.List;

public class IndexPresenter extends BasePresenter implements DataCallback, IndexView {

    /**
     * Receiver of every result; stays null until setOnIndexV8Listener is called.
     */
    private IndexListener listener;
    /**
     * Created on the first getAppIndexV8 call and reused after that.
     */
    private IndexV8Task indexService;
    /**
     * Shared by both sign-in requests; their responses are told apart only by request code, 640 or
     * 1370.
     */
    private SignResultApi dataService = new SignResultApi();

    /**
     * Non-null after the first checkUpdate, which blocks any later check on this presenter.
     */
    private UpdateManager updateChecker;

    /**
     * Created on the first onGetNoticePopup call and reused after that.
     */
    private NoticePopupRequest noticeService;


    @Override
    public void onDataReady(BaseResponse response) {

        // The request code is the one chosen when the request was built, so each case matches one
        // request method below; codes with no case are ignored.
        switch (response.requestCode) {

            case 640: {

                SignResultEntity entity = (SignResultEntity) response;

                if (listener != null) {
                    listener.onKKTheStudentSignin(entity);
                }
                break;

            }
            case 300: {

                // One index response is split into five listener callbacks. getMeal feeds both the
                // experience and introduction entities, and getPrivate_course feeds both the
                // introduction and lesson-plan entities.
                ResultIndexv8Entity entity = (ResultIndexv8Entity) response;
                listener.onKKAdvertisingEntity(new KKAdvertisingEntity(entity.getOperations()));

                listener.onKKExperienceEntity(new KKExperienceEntity(entity.getUserSportData(), entity.getIndex_classes1(), entity.getIndex_classes2(), entity.getOffline_class(), entity.getMeal(), entity.getHomework_class(), entity.getHomework_text_default()));

                listener.onKKIntroductionEntity(new KKIntroductionEntity(entity.getPrivate_course(), entity.getMeal()));

                listener.onKKLessonPlanEntity(new KKLessonPlanEntity(entity.getStandar_course(), entity.getPrivate_course()));

                listener.onRecommendGym(entity.getRecommend_gym());

                break;

            }
            case 1370: {
                SignResultEntity entity = (SignResultEntity) response;
                if (listener != null) {
                    // The constant check keeps a null qrcode_action from throwing. Only
                    // "classes_checkin" goes to the first sign-in callback; any other value, null
                    // included, goes to the weight sign-in callback.
                    if (entity.qrcode_action != null && entity.qrcode_action.equals("classes_checkin")) {
                        listener.onKKTheStudentSignin(entity);
                    } else {
                        listener.onKKTheStudentWeightSignin(entity);
                    }

                }
                break;
            }
            case 970: {
                NoticePopupBaseEntity entity = (NoticePopupBaseEntity) response;

                if (listener != null) {
                    listener.onStartNoticePopup(entity);

                }
                break;

            }
        }
    }


    //第一次添加学员签到
    public void getTheStudentSignin(String qrCode) {

        // Code 640 sends the response to the plain sign-in case in onDataReady.
        CourseSignRequestEntity entity = new CourseSignRequestEntity(mTag, 640, this, qrCode);
        dataService.execute(entity);

    }

    //第二次添加学员签到
    public void getTheStudentWeightSignin(String qrCode) {

        // Code 1370 sends the response to the case where the response's qrcode_action picks the
        // callback, whichever method made the request.
        CourseSignRequestEntity entity = new CourseSignRequestEntity(mTag, 1370, this, qrCode);
        dataService.execute(entity);

    }

    public void getAppIndexV8(){

        if (indexService == null) {

            indexService = new IndexV8Task();
        }

        RequestIndexv8Entity entity = new RequestIndexv8Entity(mTag, 300, this);

        // uuid is set only when the profile has a non-empty one; otherwise the request keeps its
        // default.
        if (!TextUtils.isEmpty(UserProfileManager.getUserUUID())) {
            entity.uuid = UserProfileManager.getUserUUID();
        }

        indexService.execute(entity);

    }


    /**
     * Failed requests reach no listener callback, so the UI gets no signal on error.
     */
    @Override
    public void onDataError(int requestCode, String errorInfo) {

    }

    /**
     * The IndexView callbacks are empty, so nothing from them reaches the listener.
     */
    @Override
    public void updateResult(int requestCode) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * 监测更新
     */
    public void checkUpdate(FragmentActivity activity) {

        // The activity from the first call is the one kept; later calls with another activity
        // change nothing.
        if (updateChecker == null) {
            updateChecker = new UpdateManager(activity);
            updateChecker.checkUpdate(this);
        }
    }


    public void onGetNoticePopup() {

        if (noticeService == null) {

            noticeService = new NoticePopupRequest();
        }


        // The cached last notice id defaults to 0 when nothing is stored. The cast requires any
        // stored value to be a Long.
        long lastId = (long) UserSpCache.get("notice.last.id", 0L);

        RequestLastPopupEntity entity = new RequestLastPopupEntity(mTag, 970, this,lastId);

        noticeService.execute(entity);

    }

    /**
     * Replaces any earlier listener; only one receives results.
     */
    public void setOnIndexV8Listener(IndexListener listener) {

        this.listener = listener;

    }

    public interface IndexListener {

        void onKKTheStudentSignin(SignResultEntity entity);

        void onKKTheStudentWeightSignin(SignResultEntity entity);

        void onKKAdvertisingEntity(KKAdvertisingEntity entity);

        void onKKExperienceEntity(KKExperienceEntity entity);

        void onKKIntroductionEntity(KKIntroductionEntity entity);

        void onKKLessonPlanEntity(KKLessonPlanEntity entity);

        void onStartNoticePopup(NoticePopupBaseEntity entity);

        void onRecommendGym(List<JumpEntity> list);


    }

}
