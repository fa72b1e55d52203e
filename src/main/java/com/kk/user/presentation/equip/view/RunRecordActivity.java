/*
 * Shows the user's run records in a pull-to-refresh list. initData asks RunRecordPresenter for the
 * first page, and every result comes back through onRefreshRunList. A refresh result clears the
 * adapter before adding rows; a load-more result appends rows. If a refreshed list comes back
 * empty, the list is hidden and an app resource is fetched to fill an empty-state image and
 * button. Tapping a run opens its report in KKWebViewActivity.
 */
package com.kk.user.presentation.equip.view;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.adapter.RunListAdapter;
import com.kk.user.presentation.equip.callback.RunListCallback;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.presenter.RunRecordPresenter;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RunRecordActivity extends BaseTitleActivity implements RunListAdapter.OnRunItemClickListener,
        RunListCallback, KKPullToRefreshView.OnRefreshListener {

    private KKPullToRefreshView refreshView;
    private RunListAdapter adapter;
    private RunRecordPresenter presenter;
    /**
     * Passed to adapter.addData. It is set true before a load-more request and false before a pull
     * refresh; it stays false for the first load.
     */
    private boolean loadingMore = false;
    private ImageView emptyImage = null;
    private TextView goRunText = null;
    /**
     * Read from the "isNeedFinish" extra. When true, the empty-state button finishes this screen
     * instead of opening WeRunActivity.
     */
    private boolean needFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_record;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new RunRecordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView mRightView = new ImageView(this);
        mRightView.setImageResource(R.drawable.icon_equip_question);
        mRightView.setPadding(16, 16, 16, 16);
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("跑步记录");
            }
        });
        KKAppBar.TitleViewConfig mTitleViewConfig = new KKAppBar.TitleViewConfig(getString(R.string.run_record_title))
                .setLeftOnClickListener(mBackOnClickListener);
        return mTitleViewConfig;
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshView = (KKPullToRefreshView) findViewById(R.id.my_recycler);
        emptyImage = (ImageView) findViewById(R.id.empty_tv);
        goRunText = (TextView) findViewById(R.id.goRunTv);
        // A span count of 1 makes the grid a single-column list.
        refreshView.setLayoutManager(new GridLayoutManager(this, 1));
        refreshView.setOnRefreshListener(this);
        // The adapter starts with no rows; rows arrive only through onRefreshRunList.
        List<RunListEntity.RunsEntity> datas = new ArrayList<>();
        adapter = new RunListAdapter(this, datas, refreshView);
        adapter.setListener(this);
        refreshView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (RunRecordPresenter) mPresenter;
        needFinish = getIntent().getBooleanExtra("isNeedFinish", false);
        // true requests the first page as a refresh.
        presenter.getRunRecord(true);
    }

    @Override
    public void onItemClick(RunListEntity.RunsEntity entiy, int position) {
        Intent intent = new Intent(this, KKWebViewActivity.class);
        // The report URL is used both as the page URL and as the share URL. The share distance
        // comes from the report JSON, so getReport_json() must not return null.
        intent.putExtra("url", UrlBuilder.getReqeust(entiy.getReport_url()));
        intent.putExtra("share_url", UrlBuilder.getReqeust(entiy.getReport_url()));
        intent.putExtra("share_distance", entiy.getReport_json().getRun_distance());
        intent.putExtra("tag", "run_report");
        startActivity(intent);
    }

    @Override
    public void onRefreshRunList(boolean isRefresh, RunListEntity data) {
        // The pull indicator is stopped first on every result, whether or not it is empty.
        refreshView.onPullRefreshComplete();
        if (isRefresh) {
            adapter.clearAll();
        }
        // An empty refresh shows the empty state. An empty load-more only calls
        // onLoadComplete(false) and leaves the existing rows in place.
        if (data.getRuns() == null || data.getRuns().size() == 0) {
            if (isRefresh) {
                refreshView.setVisibility(View.GONE);
                // The callback is registered before getAppResource is called, so the response
                // reaches it. The background image is always loaded; the button text and click
                // action are set only when the resource type is "native".
                AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
                    @Override
                    public void onKKAppResourseOK(int id, AppResourceEntity appResourceEntity) {
                        if (appResourceEntity != null) {
                            appResourceEntity.getAction();
                            String buttonMsg = appResourceEntity.getButton();
                            String resourceType = appResourceEntity.getType();
                            String emptyUrl = appResourceEntity.getBackground();
                            ImageLoader.loadNormalImage(RunRecordActivity.this, emptyUrl, -1, emptyImage);
                            if (TextUtils.equals("native", resourceType)) {
                                goRunText.setText(buttonMsg);
                                goRunText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (needFinish) {
                                            finish();
                                            return;
                                        }
                                        startActivity(new Intent(RunRecordActivity.this, WeRunActivity.class));
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onKKAppResourseFail(String msg) {

                    }

                    @Override
                    public void onKKAppResourceVoice(AppVoiceResourceEntity appVoiceResourceEntity) {

                    }
                });
                AppResourceManager.getInstance().getAppResource(265);
                emptyImage.setVisibility(View.VISIBLE);
                goRunText.setVisibility(View.VISIBLE);
            } else {
                refreshView.onLoadComplete(false);
            }
        } else {
            refreshView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            goRunText.setVisibility(View.GONE);
            adapter.addData(data.getRuns(), loadingMore);
            // A full page of 10 rows means more may follow. For example, 10 rows keeps load-more
            // on, while 7 rows calls onLoadComplete(false).
            refreshView.onLoadComplete(data.getRuns().size() == 10);
        }
    }

    @Override
    public void onRefreshFaild(String msg) {
        // On failure the current rows stay as they are and only the message is shown.
        refreshView.onPullRefreshComplete();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView pullRefreshView) {
        refreshView.onPullRefreshComplete();
        // Resets paging before asking for the first page again: the adapter is told to replace
        // rather than append, and load-more is re-enabled.
        loadingMore = false;
        refreshView.onLoadMoreComplete(true);
        presenter.getRunRecord(true);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView lPullRefreshView) {
        // Marks the next result as an append, then asks for the next page.
        loadingMore = true;
        presenter.getRunRecord(false);
    }
}
