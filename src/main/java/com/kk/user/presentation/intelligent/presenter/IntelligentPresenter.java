/*
 * Sends three network requests for the intelligent course screen and returns their results to a
 * single ViewCallback. Each getter creates its request object on first use and reuses it after
 * that. The param it sends carries mTag, a request code and this presenter as the DataCallback.
 * When a reply arrives, the request code picks the path: 1760 for the gym list, 1740 for the
 * subject list of a gym, and 1750 for the course list of a gym and subject. The view must register
 * through setOnCoursePresenterListener before replies arrive, or successful results are dropped.
 */
package com.kk.user.presentation.intelligent.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.common.utils.ToastUtils;
import com.kk.user.api.ExperienceListRequest;
import com.kk.user.api.ExperienceParam;
import com.kk.user.api.IntelligentCourseListRequest;
import com.kk.user.api.IntelligentCourseParam;
import com.kk.user.api.LongIdRequest;
import com.kk.user.api.ExperienceListTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.utils.DialogUtils;

public class IntelligentPresenter extends BasePresenter implements DataCallback {

    private ExperienceListRequest gymShowListTask;

    private IntelligentCourseListRequest intelligentCourseListTask;

    private ExperienceListTask subjectShowListTask;

    private ViewCallback viewCallback;

    @Override
    public void onDataReady(BaseResponse response) {
        // This return comes before the loading dialog is closed. With no callback registered, a
        // successful reply leaves an open loading dialog showing, while errors still close it.
        if (viewCallback == null) return;
        DialogUtils.closeLoadingDialog();
        switch (response.requestCode) {
            case 1750:
                IntelligentCourseListResult intelligentCourseListResult = (IntelligentCourseListResult) response;
                if (intelligentCourseListResult != null) {
                    viewCallback.intelligentCourseList(intelligentCourseListResult);
                }
                break;
            case 1760:
                GymShowlistResult gymShowLis = (GymShowlistResult) response;
                if (gymShowLis != null) {
                    viewCallback.showGymShowLis(gymShowLis);
                }
                break;
            case 1740:
                SubjectShowListNewResult subjectShowListNewResult = (SubjectShowListNewResult) response;
                if (subjectShowListNewResult != null) {
                    viewCallback.subjectShowListNew(subjectShowListNewResult);
                }
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String message) {
        DialogUtils.closeLoadingDialog();
        switch (requestCode) {
            case 1750:
                ToastUtils.showToast(message);
                break;
            case 1760:
                ToastUtils.showToast(message);
                break;
            case 1740:
                ToastUtils.showToast(message);
                break;

        }
    }

    /**
     * Coordinates and city id travel in one ExperienceParam, and the result comes back through
     * onDataReady under code 1760.
     */
    public void getGymShowList(double lat, double lon, long cityId) {
        if (gymShowListTask == null) {
            gymShowListTask = new ExperienceListRequest();
        }
        gymShowListTask.execute(new ExperienceParam(mTag, 1760, this, lat, lon, cityId));
    }

    public void getSubjectShowListNew(long gymId) {
        if (subjectShowListTask == null) {
            subjectShowListTask = new ExperienceListTask();
        }
        subjectShowListTask.execute(new LongIdRequest(mTag, 1740, this, gymId));
    }

    public void getIntelligentCourseList(long gymId, long subjectShowId) {
        if (intelligentCourseListTask == null) {
            intelligentCourseListTask = new IntelligentCourseListRequest();
        }
        intelligentCourseListTask.execute(new IntelligentCourseParam(mTag, 1750, this, gymId, subjectShowId));
    }

    public void setOnCoursePresenterListener(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public interface ViewCallback {
        void intelligentCourseList(IntelligentCourseListResult intelligentCourseListResult);

        void showGymShowLis(GymShowlistResult gymShowLis);

        void subjectShowListNew(SubjectShowListNewResult intelligentCourseListResult);

    }
}
