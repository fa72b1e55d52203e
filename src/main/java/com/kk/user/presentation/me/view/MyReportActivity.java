/*
 * Lists the user's sport reports in a pull-to-refresh list, opens a web report or the course
 * comment screen for a tapped item, and falls back to a blank page configured by
 * AppResourceManager resource 261 when nothing is listed. Every onResume, and every event with
 * code 20 carrying true, reloads from the first page through onPullRefresh. Load-more asks
 * MyReportPresenter for pages of 10, or starts over with a refresh once lastReportId is 0. Results
 * come back through showDataList, onGetSportReportUrl and onGetDataError, and the know-course
 * button dispatches event 57 and closes the screen.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyReportAdapter;
import com.kk.user.presentation.me.model.MyReportItemEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.presenter.MyReportPresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyReportActivity extends BaseTitleActivity implements MyReportAdapter.ReportItemClickListener, MyReportView, KKPullToRefreshView.OnRefreshListener {

    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    /**
     * Made visible together with llBlank by showBlankPager; its click is wired in findViews.
     */
    @BindView(R.id.tv_know_course)
    TextView mTvKnowCourse;
    private MyReportAdapter reportAdapter;

    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;

    /**
     * Both overloads build the same intent with no extras.
     */
    public static void startMyReportActivity(Context context) {
        Intent intent = new Intent(context, MyReportActivity.class);
        context.startActivity(intent);
    }

    public static void startMyReportActivity(Context context,boolean isCourseMorning) {
        Intent intent = new Intent(context, MyReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_my_report_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new MyReportPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void findViews() {
        super.findViews();
        reportAdapter = new MyReportAdapter(this, new ArrayList<>(), recyclerView);
        reportAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(this, 2), 0, DensityUtils.dpTopx(this, 2)));

        recyclerView.setAdapter(reportAdapter);
        recyclerView.setOnRefreshListener(this);
        // Tapping the know-course text dispatches event 57 and finishes this activity.
        mTvKnowCourse.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(57));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到页面时加载数据
        recyclerView.setManualPullRefresh();
    }

    @Override
    public void showDataList(boolean isRefresh, List<MyReportItemEntity> reportItemEntities) {
        reportAdapter.addData(isRefresh, reportItemEntities);
        // Ten items, the page size sent to getReportData, mark a full page and pass true; for
        // example 10 items gives true, while 4 items or a null list gives false.
        recyclerView.onLoadComplete(reportItemEntities != null && reportItemEntities.size() == 10);
        // Uses the adapter's total after addData, so only an empty list overall brings up the
        // blank page.
        if (reportAdapter.items.size() == 0) {
            showBlankPager();
        }
    }

    @Override
    public void onGetSportReportUrl(SportReportUrlResponseEntity urlResponseEntity) {
        //跳转Web
        Log.e("onGetSportReportUrl", "onclik");
        // Both the page URL and the share URL pass through CommonUtils.getRequest, while the share
        // title and text are passed unchanged.
        KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(urlResponseEntity.app_h5), "sport_report",
                CommonUtils.getRequest(urlResponseEntity.share_h5), urlResponseEntity.share_title, urlResponseEntity.share_text, false);
    }

    @Override
    public void onGetDataError(String errorMsg) {
        // Passes true, as a full page does, before showing the message.
        recyclerView.onLoadComplete(true);
        ToastUtils.showToast(errorMsg);
    }


    public void showBlankPager() {
        // Registered before getAppResource(261) so the reply has a receiver; any other code or a
        // null entity toasts and finishes this activity.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
            @Override
            public void onKKAppResourseOK(int code, final AppResourceEntity entity) {
                if (code != 261 || entity == null) {
                    onKKAppResourseFail(getString(R.string.error_data_delay_try));
                    return;
                }
                // View changes are posted to the UI thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llBlank.setVisibility(View.VISIBLE);
                        // The blank page also shows the know-course button and hides the list.
                        mTvKnowCourse.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(entity.getButton())) {
                            tvBlank.setVisibility(View.VISIBLE);
                            tvBlank.setText(entity.getButton());

                            // Only the action to_sport_report gives the button a click, which
                            // opens the web report from the entity's URL, title and text with an
                            // empty share URL.
                            if (!TextUtils.isEmpty(entity.getAction()) && entity.getAction().equals("to_sport_report")) {
                                tvBlank.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        KKWebViewActivity.startSportReport(MyReportActivity.this, CommonUtils.getRequest(entity.getUrl()), "sport_report",
                                                "", entity.getTitle(), entity.getText(), false);
                                    }
                                });
                            }

                        } else {
                            tvBlank.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(entity.getBackground())) {
                            ImageLoader.loadSquareAvatar(KKApplication.getApp(), entity.getBackground(), R.drawable.ic_kk_default_square_big, ivBlank);
                        }
                    }
                });
            }

            @Override
            public void onKKAppResourseFail(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                finish();
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity voiceResourceEntity) {

            }
        });
        AppResourceManager.getInstance().getAppResource(261);
    }

    @Override
    public void onItemClick(MyReportItemEntity reportItemEntity) {
        // A classes_id of 0 shows the retry toast; otherwise a loading dialog is shown while the
        // presenter fetches the report URL, which arrives in onGetSportReportUrl.
        if (reportItemEntity.classes_id != 0) {
            DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
            ((MyReportPresenter) mPresenter).getSportReportUrl(String.valueOf(reportItemEntity.classes_id));
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onCommentClick(MyReportItemEntity reportItemEntity) {
        //跳转课程评价页
        Log.e("onCommentClick", "MyReportItemEntity");
        // The comment screen receives classes_id as a string, and 0 is treated as missing data.
        if (reportItemEntity.classes_id != 0) {
            CourseCommentActivity.startRecommendCourseActivity(this, String.valueOf(reportItemEntity.classes_id));
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Event code 20 with data true reloads the list from the first page; data is cast to
        // boolean, so this code must carry a Boolean.
        if (event.code == 20){
            if (((boolean) event.data)){
                onPullRefresh(recyclerView);
            }
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        // Skipped while mPresenter is null; otherwise reloads from the start with request code
        // 470, page size 10 and a last argument of 0.
        if (mPresenter != null)
            ((MyReportPresenter) mPresenter).getReportData(true, 470, 10, 0);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // With lastReportId 0 a full refresh runs in place of load-more; otherwise the next 10 are
        // requested with refresh false and request code 471.
        if (((MyReportPresenter) mPresenter).lastReportId != 0) {
            ((MyReportPresenter) mPresenter).getReportData(false, 471, 10, 0);
        } else {
            onPullRefresh(recyclerView);
        }
    }
}
