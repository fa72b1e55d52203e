/*
 * Feeds the user's data-center screen: overall sport data, a paged list of practice records,
 * report creation and a sport report link. Requests go out with mTag, codes 340, 350, 360 or 520
 * and this presenter as callback. onDataReady switches on the code and forwards each cast response
 * to the view, skipping the view call once it is null. The isRefresh, practiceType and pageIndex
 * fields carry the latest practice request's settings into its response, so a second practice
 * request issued before the first returns overwrites them.
 */
package com.kk.user.presentation.me.presenter;

import android.text.TextUtils;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.CreateReportApi;
import com.kk.user.api.SportReportUrlRequest;
import com.kk.user.api.PracticeRecordLoader;
import com.kk.user.api.UserCenterTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.RequestCreateReportEntity;
import com.kk.user.presentation.me.model.RequestPracticeEntity;
import com.kk.user.presentation.me.model.RequestUserCenterEntity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.view.DataCenterView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class DataCenterPresenter extends BasePresenter implements DataCallback {

    private DataCenterView view;

    /**
     * Passed to both the data-center and practice callbacks but set only by getPracticeRecord, so
     * a data-center result reports the last practice request's flag, or true if none was made.
     */
    private boolean isRefresh = true;

    private SportReportUrlRequest sportReportTask = new SportReportUrlRequest();

    private UserCenterTask dataCenterTask;

    /**
     * Page of practice records to ask for next, starting at 1: a refresh resets it to 1 and each
     * successful page raises it by one, e.g. refresh loads page 1, success moves it to 2, and a
     * following non-refresh call asks for page 2.
     */
    private int pageIndex = 1;

    private PracticeRecordLoader practiceRecordTask;

    private int practiceType;

    private CreateReportApi createReportTask;

    public DataCenterPresenter(DataCenterView view) {
        this.view = view;
    }

    public void getSportReportUrl(String id) {
        sportReportTask.execute(new SportReportUrlRequestEntity(mTag, 520, this, id));
    }


    @Override
    public void onDataReady(BaseResponse ret) {
        switch (ret.requestCode) {
            case 340:
                //数据中心信息
                ResponseDataCenterEntity data = (ResponseDataCenterEntity) ret;
                if (null != view)
                    view.onGetDataCenterOk(isRefresh, data);
                break;

            case 350:
                //运动数据记录
                ResponsePracticeRecordEntity practiceRecordEntity = (ResponsePracticeRecordEntity) ret;
                if (null != view)
                    view.onGetPracticeRecordOk(isRefresh, practiceType, practiceRecordEntity);
                // Advances only on success, so a failed page is requested again with the same
                // index; it advances even when the view is already gone.
                pageIndex++;
                break;

            case 360:
                //创建报告
                ResponseCreateReportEntity createReportEntity = (ResponseCreateReportEntity) ret;
                if (null != view)
                    view.onCreateReportOk(createReportEntity);
                break;

            case 520:
                //获取运动报告链接成功
                SportReportUrlResponseEntity response = (SportReportUrlResponseEntity) ret;
                if (null != view)
                    view.onCreateMyReport(response);
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }

    /**
     * 获取我的运动数据
     */
    public void getDataCenterV2(int user_id, String userToken) {
        // A new task object is made per call and replaces the previous reference, so destroy
        // reaches only the latest instance.
        dataCenterTask = new UserCenterTask();
        dataCenterTask.execute(new RequestUserCenterEntity(mTag, 340, this, user_id, userToken));
    }

    /**
     * 获取运动数据记录
     *
     * @param isRefresh
     * @param practiceType
     */
    public void getPracticeRecord(boolean isRefresh, int practiceType, String userToken) {
        // Without a token nothing changes: practiceType, isRefresh and pageIndex keep their
        // previous values and no callback follows.
        if (TextUtils.isEmpty(userToken)) return;
        practiceRecordTask = new PracticeRecordLoader();
        this.practiceType = practiceType;
        this.isRefresh = isRefresh;
        if (isRefresh) {
            pageIndex = 1;
        }
        practiceRecordTask.execute(new RequestPracticeEntity(mTag, 350, this, practiceType, userToken, pageIndex));
    }

    /**
     * 生成运动报告
     *
     * @param practiceType
     */
    public void createReport(int practiceType, String userToken) {
        // An empty token returns silently, with no callback to the view.
        if (TextUtils.isEmpty(userToken))
            return;
        createReportTask = new CreateReportApi();
        createReportTask.execute(new RequestCreateReportEntity(mTag, 360, this, practiceType, userToken));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Tasks that were never created are still null and are skipped.
        if (null != dataCenterTask) {
            dataCenterTask.unSubscribe(mTag);
            dataCenterTask = null;
        }
        if (null != practiceRecordTask) {
            practiceRecordTask.unSubscribe(mTag);
            practiceRecordTask = null;
        }
        if (null != createReportTask) {
            createReportTask.unSubscribe(mTag);
            createReportTask = null;
        }
    }
}
