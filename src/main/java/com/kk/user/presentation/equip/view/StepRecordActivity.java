/*
 * Shows step history: a summary pair for average steps and total calories above a paged list with
 * pull-to-refresh and load-more. initData requests the first page. The two refresh listeners ask
 * the presenter for either a fresh page or a further one and set loadingMore, which
 * getStepRecordSuccess passes to the adapter along with the new rows. The success handler clears
 * the list on refresh and switches between the data layout and the empty view. It also tells the
 * pull view whether more pages may follow.
 */
package com.kk.user.presentation.equip.view;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.equip.adapter.StepsAdapter;
import com.kk.user.presentation.equip.callback.StepRecordCallback;
import com.kk.user.presentation.equip.model.DatasEntity;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.presenter.StepRecordHistoryPresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

public class StepRecordActivity extends BaseTitleActivity implements StepRecordCallback, KKPullToRefreshView.OnRefreshListener {

    private KKPullToRefreshView refreshView;
    private TextView emptyView = null;
    private StepsAdapter adapter;

    private LinearLayout dataLayout;

    private TextView leftTitleView;
    private TextView leftContentView;
    private TextView rightTitleView;
    private TextView rightContentView;

    private StepRecordHistoryPresenter stepRecordPresenter;
    /**
     * True after a load-more request and false after a refresh; passed to the adapter when rows
     * are added.
     */
    private boolean loadingMore = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_record;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new StepRecordHistoryPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.step_record_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshView = (KKPullToRefreshView) findViewById(R.id.my_recycler);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        dataLayout = (LinearLayout) findViewById(R.id.ll_data);
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        leftContentView = (TextView) findViewById(R.id.tv_left_content);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);
        rightContentView = (TextView) findViewById(R.id.tv_right_content);

        refreshView.setLayoutManager(new GridLayoutManager(this, 1));
        refreshView.setOnRefreshListener(this);
        ArrayList<DatasEntity> datasEntities = new ArrayList<>();
        adapter = new StepsAdapter(this, datasEntities, refreshView);
        refreshView.setAdapter(adapter);

    }


    @Override
    protected void initData() {
        super.initData();
        stepRecordPresenter = (StepRecordHistoryPresenter) mPresenter;
        // Passing true asks for the first page, the same request a pull-to-refresh makes.
        stepRecordPresenter.getWatchHistory(true);

    }

    @Override
    public void getStepRecordSuccess(boolean isRefresh, StepRecordEntity data) {
        refreshView.onPullRefreshComplete();
        // Each summary field is set only when present, so a missing one leaves the earlier text in
        // place.
        if (null != data.getSummary()) {
            if (null != data.getSummary().getAverage_step_title()) {
                leftTitleView.setText(data.getSummary().getAverage_step_title());
            }
            if (null != data.getSummary().getAverage_step()) {
                leftContentView.setText(data.getSummary().getAverage_step());
            }
            if (null != data.getSummary().getAll_kcal_title()) {
                rightTitleView.setText(data.getSummary().getAll_kcal_title());
            }
            if (null != data.getSummary().getAll_kcal()) {
                rightContentView.setText(data.getSummary().getAll_kcal());
            }
        }
        // A refresh replaces the rows, while a further page is appended to them.
        if (isRefresh){
            adapter.clearAll();
        }
        if (null == data.getDatas() || data.getDatas().size() == 0) {
            // An empty further page keeps the rows already shown; only an empty refresh switches
            // to the empty view.
            if (isRefresh) {
                dataLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            refreshView.onLoadComplete(false);
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.addData(data.getDatas(), loadingMore);
            // A full page of 10 rows keeps load-more enabled, and fewer ends it; for example, 7
            // rows marks the last page.
            refreshView.onLoadComplete(data.getDatas().size() == 10);
        }
    }


    @Override
    public void getStepRecordFaild(String message) {
        // Only the pull indicator is stopped; the list and the summary stay as they were.
        refreshView.onPullRefreshComplete();
        ToastUtils.showToast(message);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        loadingMore = false;
        stepRecordPresenter.getWatchHistory(true);

    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        loadingMore = true;
        stepRecordPresenter.getWatchHistory(false);
    }
}
