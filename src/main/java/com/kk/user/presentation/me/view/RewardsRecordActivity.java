/*
 * Shows the user's reward records in a paged pull-to-refresh list, with a header that holds the
 * reward total and a button to withdraw it. The pull-refresh and load-more callbacks ask
 * RewardsRecordPresenter for pages of pageSize. Results come back in onGetRewardsRecordOk, which
 * feeds the adapter, tells the list whether to allow more loading, updates the header and switches
 * between the list and the empty view. An event with code 31 and data true reloads from the first
 * page.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.me.adapter.RewardsRecordAdapter;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.presenter.RewardsRecordPresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

public class RewardsRecordActivity extends BaseTitleActivity implements
    RewardRecordView, KKPullToRefreshView.OnRefreshListener {

  @BindView(R.id.recycler_view) KKPullToRefreshView recyclerView;
  @BindView(R.id.iv_no_record_pic) ImageView ivNoRecordPic;
  @BindView(R.id.rl_no_record) LinearLayout rlNoRecord;

  /**
   * Also the threshold for paging: only a reply with exactly this many records keeps loading more
   * possible.
   */
  private final int pageSize = 15;
  private RewardsRecordAdapter adapter;
  private View headerView;

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.activity_recommend_rewards_record));
  }

  @Override
  protected BasePresenter2 getPresenter() {
    return new RewardsRecordPresenter(this);
  }

  @Override
  protected void findViews() {
    super.findViews();

    // Inflated without a parent; onGetRewardsRecordOk later finds the money text and the withdraw
    // button inside it.
    headerView = View.inflate(this, R.layout.header_rewards_record, null);
    // The adapter starts with an empty list and is filled only through addData.
    adapter = new RewardsRecordAdapter(this, new ArrayList<>(), recyclerView);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.addHeaderView(headerView);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnRefreshListener(this);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_rewards_record;
  }

  @Override
  protected void initData() {
    super.initData();
    recyclerView.setManualPullRefresh();
  }

  @Override
  public void onGetRewardsRecordOk(boolean isRefresh, final RewardRecordResponseEntity response) {
    // The refresh flag tells the adapter whether this reply is a new first page or the next page.
    adapter.addData(isRefresh, response);

    // A reply with 15 records passes true, while one with 14 or a null list passes false, so a
    // full page counts as possibly having more.
    recyclerView.onLoadComplete(response.reward != null && response.reward.size() == pageSize);
    ((TextView) headerView.findViewById(R.id.tv_money)).setText(String.valueOf(response.reward_money));

    // The listener is replaced on every reply and captures that reply, so withdrawing always uses
    // the newest reward_money.
    headerView.findViewById(R.id.tv_invite_friends).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // A positive balance opens BalanceExtractActivity with the amount under "money"; zero or
        // less only shows a toast.
        if (response.reward_money > 0) {
          Intent intent = new Intent(RewardsRecordActivity.this, BalanceExtractActivity.class);
          intent.putExtra("money", response.reward_money);
          startActivity(intent);
        } else {
          ToastUtils.showToast(getString(R.string.string_no_extract_rewards));
        }
      }
    });

    // Checked after adding, so the empty view appears only when the adapter holds no records in
    // total, such as a refresh that returns none.
    if(adapter.rewards.size() == 0) {
      rlNoRecord.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }else {
      rlNoRecord.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onEventMain(EventBus.EventMessage event) {
    super.onEventMain(event);
    // For code 31 the data must be a Boolean, since it is cast and unboxed; true starts a reload
    // and false does nothing.
    if (event.code == 31) {
      if ((Boolean) event.data) {
        onPullRefresh(recyclerView);
      }
    }
  }

  /**
   * Both paging calls pass pageSize, the same value onGetRewardsRecordOk compares the reply size
   * against.
   */
  @Override
  public void onPullRefresh(KKPullToRefreshView view) {
    ((RewardsRecordPresenter) mPresenter).getRewardsRecord(true, 880, pageSize);
  }

  @Override
  public void onLoadMoreRefresh(KKPullToRefreshView view) {
    ((RewardsRecordPresenter) mPresenter).getRewardsRecord(false, 881, pageSize);
  }

  @Override
  public void onGetDataError(String errorMsg) {
    // Ends the loading state with true, so load-more stays available after a failed request.
    recyclerView.onLoadComplete(true);
    ToastUtils.showToast(errorMsg);
  }
}
