/*
 * Shows one paged list in a pull-to-refresh view backed by AnnounceRecyclerViewAdapter:
 * announcements when the ARG_PAGE argument is 0, reminders when it is 1. Pull refresh and load
 * more go to AnnouncePresenter with a request code, a refresh flag and a page size of 15, and the
 * presenter answers through the AnnounceView callbacks. Each result is merged into the adapter,
 * and the load state is completed based on whether a full page came back. The list and the blank
 * text are then switched so that only one is visible. Only the announcement list reacts to item
 * clicks.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.AnnounceRecyclerViewAdapter;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.presentation.me.presenter.AnnouncePresenter;
import com.kk.user.widget.ptr.ColorItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

public class AnnounceFragment extends BaseFragment implements AnnounceRecyclerViewAdapter.OnAnnounceItemClickListener, AnnounceView {

    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    private AnnounceRecyclerViewAdapter adapter;
    /**
     * 0 selects announcements and 1 reminders; any other value makes refresh and load more do
     * nothing.
     */
    private int pageType = 0;
    /**
     * Load completion is reported as a full page only when a response holds exactly this many
     * items.
     */
    private final int pageSize = 15;

    @BindView(R.id.tv_blank)
    TextView mTvBlank;

    /**
     * The page is kept in the arguments so it survives re-creation; initView reads it back.
     */
    public static AnnounceFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_PAGE", page);
        AnnounceFragment fragment = new AnnounceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is non-null only when the fragment was made through newInstance; a
        // missing key reads as 0, the announcement list.
        pageType = getArguments().getInt("ARG_PAGE");
        recyclerView.addItemDecoration(new ColorItemDecoration(getActivity(), 1,
                0x10000000, DensityUtils.dpTopx(getActivity(), 2.0F)));
        // The adapter starts empty; rows arrive through addNoticeData or addRemindData.
        adapter = new AnnounceRecyclerViewAdapter(getActivity(), new ArrayList<>(), recyclerView, pageType);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView refreshView) {
                AnnounceFragment.this.onRefresh();
            }

            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView refreshView) {
                AnnounceFragment.this.onLoadMore();
            }
        });
        // Reminder rows get no click listener.
        if (pageType == 0) {
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new AnnouncePresenter(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load starts through the pull-to-refresh view rather than through a direct call
        // to onRefresh.
        recyclerView.setManualPullRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce_layout;
    }

    public void onRefresh() {
        // Refresh requests use codes 1010 and 1000 with the refresh flag set; load-more requests
        // below use 1011 and 1001 with it cleared.
        if (pageType == 0) {
            ((AnnouncePresenter) presenter).getAnnounceList(1010, true, pageSize);
        }
        if (pageType == 1) {
            ((AnnouncePresenter) presenter).getRemindBox(1000, true, pageSize);
        }
    }

    public void onLoadMore() {
        if (pageType == 0) {
            // While the presenter's last id is still 0, load more falls back to a full refresh
            // instead of requesting a next page.
            if (((AnnouncePresenter) presenter).lastNoticeId != 0) {
                ((AnnouncePresenter) presenter).getAnnounceList(1011, false, pageSize);
            } else {
                onRefresh();
            }
        }
        if (pageType == 1) {
            if (((AnnouncePresenter) presenter).lastRemindId != 0) {
                ((AnnouncePresenter) presenter).getRemindBox(1001, false, pageSize);
            } else {
                onRefresh();
            }
        }
    }

    @Override
    public void onGetAnnounceOk(boolean isRefresh, AnnounceResponseEntity info) {
        adapter.addNoticeData(isRefresh, info);
        // True only when the response holds exactly pageSize items: 15 notices give true, while 9
        // notices or a null response give false.
        recyclerView.onLoadComplete((info != null && info.notices != null && info.notices.size() == pageSize));
        // Visibility follows the adapter's merged list, not the response, so an empty next page
        // keeps an already loaded list visible; the blank text shows only when the list is hidden.
        if (adapter.notices.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter.notices.size() > 0) {
            mTvBlank.setVisibility(View.GONE);
        } else {
            mTvBlank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetRemindOk(boolean isRefresh, RemindResponseEntity info) {
        adapter.addRemindData(isRefresh, info);
        // Same rule as the announcement case, counted on messages and adapter.reminds.
        recyclerView.onLoadComplete((info != null && info.messages != null && info.messages.size() == pageSize));
        if (adapter.reminds.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter.reminds.size() > 0) {
            mTvBlank.setVisibility(View.GONE);
        } else {
            mTvBlank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetAnnounceDetailOk(AnnounceDetailResponseEntity info) {
        // The notice's contentHtml is passed as the url extra; a missing notice or empty
        // contentHtml shows a retry toast instead.
        if (info != null && info.notice != null && !TextUtils.isEmpty(info.notice.contentHtml)) {
            Intent intent = new Intent(getActivity(), KKWebViewActivity.class);
            intent.putExtra("tag", "message_box_detail");
            intent.putExtra("url", info.notice.contentHtml);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onItemClick(String noticeId) {
        // Opens the web view with the notice id and the kk_notice tag rather than fetching the
        // detail here.
        KKWebViewActivity.startWebViewActivity(getActivity(), noticeId, "kk_notice");
    }

    @Override
    public void onGetDataError(String message) {
        // Errors complete loading with true, the same value a full page gives.
        recyclerView.onLoadComplete(true);
        ToastUtils.showToast(message);
    }


}
