/*
 * Lists the user's gift exchange records in a pull-to-refresh list with an empty-state text.
 * initData and pull-down ask the presenter for the first page with true, and reaching the end asks
 * for the next page with false. The presenter reports back through getGiftHistorySuccess with the
 * same flag, which decides whether the list is cleared and how an empty result is shown. A failure
 * goes to getGiftHistoryFaild.
 */
package com.kk.user.presentation.store.view;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.store.adapter.GiftRecordAdapter;
import com.kk.user.presentation.store.model.GiftExchangeRecordItemEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;
import com.kk.user.presentation.store.presenter.GiftExchangeRecordPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

/**
 * 兑换记录
 */
public class GiftExchangeRecordActivity extends BaseTitleActivity implements GiftHistoryView, KKPullToRefreshView.OnRefreshListener {

    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private boolean loadingMore = false;
    private GiftExchangeRecordPresenter presenter;
    private GiftRecordAdapter adapter;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.gift_exchange_record_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new GiftExchangeRecordPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setOnRefreshListener(this);
        adapter = new GiftRecordAdapter(this, new ArrayList<GiftExchangeRecordItemEntity>(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // getPresenter builds a new presenter each time it is called; this field keeps the one
        // used for every later list request.
        presenter = (GiftExchangeRecordPresenter) getPresenter();
        presenter.getGiftList(true);
    }

    @Override
    public void showLoadingDialog(String msg) {
        DialogUtils.showLoadingDialog(this, msg);
    }

    @Override
    public void getGiftHistoryFaild() {
        // Only ends the loading state; items already in the list stay as they were.
        recyclerView.onLoadComplete(true);
    }

    @Override
    public void getGiftHistorySuccess(boolean showLoading, ResponseGiftExchangeRecordEntity historyEntity) {
        // A first-page load replaces the list instead of adding to it.
        if (showLoading) {
            adapter.clearAll();
        }
        // An empty first page hides the list and shows the empty text. An empty later page only
        // ends loading with false and leaves the items already shown.
        if (historyEntity.gifts == null || historyEntity.gifts.size() == 0) {
            if (showLoading) {
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.onLoadComplete(false);
            }
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        adapter.addData(historyEntity.gifts, loadingMore);
        // Passes true only when exactly 10 items came back. For example, 10 items passes true and
        // 7 passes false, so a short page is reported differently from a full one.
        recyclerView.onLoadComplete(historyEntity.gifts.size() == 10);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        //刷新列表
        presenter.getGiftList(true);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        //分页加载 获取多的数据
        presenter.getGiftList(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gif_exhange_record;
    }
}
