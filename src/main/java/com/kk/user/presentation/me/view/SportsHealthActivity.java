/*
 * Lists sports analysis reports in a pull-to-refresh list, ten per request, and opens a tapped
 * report's url in a web view. findViews builds the list around an adapter that holds an empty
 * report list. Pull and load-more callbacks go to the presenter, whose results return to
 * showDataList or onGetDataError. When a load leaves the adapter with no reports, the list is
 * replaced by the no-data layout. Events of type 8, 37 or 55 close the screen.
 */
package com.kk.user.presentation.me.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.discovery.presenter.SportsHealthPresenter;
import com.kk.user.presentation.me.adapter.MySportsHealthAdpter;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 类描述：运动分析报告
 */
public class SportsHealthActivity extends BaseTitleActivity implements SportsHealthPresenter.SportsHealthView, MySportsHealthAdpter.OnItemClickListener, KKPullToRefreshView.OnRefreshListener {
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.recycler_no_date)
    LinearLayout recycler_no_date;
    MySportsHealthAdpter reportAdapter;

    @Override
    protected void findViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);// 默认是竖向排列
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Spacing of 2dp, converted to pixels for this screen's density, goes into two of the four
        // decoration arguments; the other two are 0.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(SportsHealthActivity.this, 2), 0, DensityUtils.dpTopx(SportsHealthActivity.this, 2)));
        recyclerView.setOnRefreshListener(this);
        // The adapter starts with an empty, non-null reports list, so showDataList can read its
        // size even before any data arrives.
        SportsHealthResponsetEntity sportsHealthResponsetEntity = new SportsHealthResponsetEntity();
        sportsHealthResponsetEntity.setReports(new ArrayList<>());
        reportAdapter = new MySportsHealthAdpter(this, sportsHealthResponsetEntity, recyclerView);
        reportAdapter.setOnItemClickListener(SportsHealthActivity.this);
        recyclerView.setAdapter(reportAdapter);
        super.findViews();
    }

    @Override
    protected void initData() {
        recyclerView.setManualPullRefresh();
        super.initData();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.sports_health_title));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_health_activity;
    }

    /**
     * Asks for the first page with true and a count of 10, the same count showDataList compares
     * against to decide whether a full page came back.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView pullToRefreshView) {
        ((SportsHealthPresenter) mPresenter).getOrderData(true, 460, 10);

    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView kkPullToRefreshView) {
        // A presenter lastId of 0 stops further load-more requests; otherwise the next 10 are
        // requested with false as the first argument.
        if (((SportsHealthPresenter) mPresenter).lastId != 0L) {
            ((SportsHealthPresenter) mPresenter).getOrderData(false, 461, 10);
        }

    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new SportsHealthPresenter(this);
    }

    @Override
    public void showDataList(boolean isReFresh, SportsHealthResponsetEntity responsetEntity) {
        reportAdapter.addData(isReFresh, responsetEntity);
        // Passes whether a full page arrived: 10 reports gives true, 7 gives false, and a null
        // response gives false without reading its list.
        recyclerView.onLoadComplete(responsetEntity != null && responsetEntity.getReports().size() == 10);
        // Checks the adapter's accumulated list rather than this response, so an empty later page
        // does not hide reports already shown.
        if (reportAdapter.sportsHealthResponse.getReports().size() == 0) {
            showEmptyState();
        }

    }

    /**
     * Hides the list in favour of the no-data layout and ends the loading state.
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        recycler_no_date.setVisibility(View.VISIBLE);
        recyclerView.onLoadComplete(true);
    }

    @Override
    public void onGetDataError(String errorMsg) {
        // Shows the error text, then ends loading with true, the same value a full page produces.
        ToastUtils.showToast(errorMsg);
        recyclerView.onLoadComplete(true);


    }

    @Override
    public void onItemClick(String url) {
        // Opens the report url, built through CommonUtils.getRequest, in the web view under the
        // tag physical_report.
        KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest(url), "physical_report", "", true, false, true);

    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        if (eventMessage.type == 8 || eventMessage.type == 37 || eventMessage.type == 55) {
            finish();
        }
    }
}
