/*
 * Shows a user's accumulated sport data and a paged list of practice records, filtered by a period
 * index and an offset of periods back or forward. A TopSportView header holds the summary, the
 * filter buttons and the report entry. Its callbacks reset the offset or filter, clear the adapter
 * and ask the list for a pull refresh. A refresh asks the presenter for both the summary and the
 * first page of records, while load-more only asks for records. Results come back through the
 * DataCenterView callbacks, where records for a filter other than the current one are dropped.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DataCenterPopupListener;
import com.kk.user.core.listener.SportDataEventListener;
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.appindexv7.UserSportDataEntity;
import com.kk.user.entity.sports.SportListEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseShareActivity;
import com.kk.user.presentation.equip.view.RunRecordActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.presenter.DataCenterPresenter;
import com.kk.user.presentation.personal.adapter.SportListAdapter;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.DataCenterPopupWindow;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.TopSportView;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Description：数据中心Activity
 */

public class DataCenterActivity extends BaseTitleActivity implements DataCenterView,
    SportListAdapter.SummaryClickListener {

  @BindView(R.id.rv_content) KKPullToRefreshView mRecyclerView;
  @BindView(R.id.rl_blank_pager) RelativeLayout mRlBlankPager;
  private SportListAdapter adapter;
  /**
   * Period filter passed to the presenter and to TopSportView.caculateDate; replies carrying a
   * different value are ignored in onGetPracticeRecordOk.
   */
  private int filterIndex;
  /**
   * Number of periods moved from the current one. Previous and next decrement or increment it and
   * a filter change resets it to 0, so it can go negative.
   */
  private int pageOffset;
  private TopSportView topSportView;
  private DataCenterPopupWindow popupWindow;
  private DataCenterPresenter presenter;
  /**
   * Last summary from onGetDataCenterOk, or null when the reply had none; the popup's share action
   * needs it.
   */
  private UserSportDataEntity userSportData;
  private Handler handler = new Handler();
  /**
   * Kept in a field so onDestroy can remove it if it has not run yet.
   */
  private CheckRadioTask checkRadioTask;

  /**
   * Holds the radio button weakly so a pending post does not keep the view alive; if the button is
   * gone when the task runs, nothing happens.
   */
  private static class CheckRadioTask implements Runnable {
    private final WeakReference<RadioButton> button;

    public CheckRadioTask(RadioButton button) {
      this.button = new WeakReference<>(button);
    }

    @Override public void run() {
      final RadioButton radio = this.button.get();
      if (radio != null) {
        radio.setChecked(true);
      }
    }
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, DataCenterActivity.class);
    context.startActivity(intent);
  }

  @Override protected BasePresenter2 getPresenter() {
    return new DataCenterPresenter(this);
  }

  @Override protected void findViews() {
    super.findViews();
    // The cast gives access to the DataCenterPresenter-specific calls and relies on getPresenter()
    // returning that type.
    presenter = (DataCenterPresenter) mPresenter;

    // Created in code rather than bound, so initData can configure it and add it as the list
    // header.
    topSportView = new TopSportView(this);
  }

  @Override protected void initData() {
    super.initData();
    ArrayList<SportListEntity> list = new ArrayList<>();

    // Shows placeholder text in the header, which stays until onGetDataCenterOk replaces it;
    // initData below is passed no data yet.
    topSportView.showDefault("你在乐动健身累计");
    topSportView.setRecordPanelVisibility(View.VISIBLE);
    topSportView.setOnTopSportClick(dataCenterListener);
    topSportView.initData(null, true);
    mRecyclerView.addHeaderView(topSportView);
    adapter = new SportListAdapter(this, list, mRecyclerView);
    mRecyclerView.setAdapter(adapter);
    // A pull refresh reloads the summary and the first page of records; load more fetches only the
    // next records.
    mRecyclerView.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
      @Override public void onPullRefresh(KKPullToRefreshView view) {
        loadData(true);
      }

      @Override public void onLoadMoreRefresh(KKPullToRefreshView view) {
        loadData(false);
      }
    });
    adapter.setOnSummaryClickListener(this);

    // Checks the rb_all radio button 500 ms later through the handler; onDestroy removes the task
    // if it is still pending.
    checkRadioTask = new CheckRadioTask((RadioButton) topSportView.segmentedGroup
        .findViewById(R.id.rb_all));
    handler.postDelayed(checkRadioTask, 500);
  }

  private SportDataEventListener dataCenterListener = new SportDataEventListener() {

    @Override public void onReportClick(UserSportDataEntity entity) {
      super.onReportClick(entity);
      if (entity != null) {
        // A ready report with a URL is opened directly. Otherwise a report is requested when
        // creation is allowed and a start date exists, and in every other case a toast is shown. A
        // null entity does nothing.
        if (entity.isHasReport() && !TextUtils.isEmpty(entity.getReportUrl())) {
          openReportPage(entity.getReportUrl(), entity.getReport_title(), entity.getShare_title(),
              entity.getShare_text(), entity.getShare_url());
        } else {
          if (entity.isCreateReport() && !TextUtils.isEmpty(entity.getReport_startDate())) {
            // 数据报告生成操作
            presenter.createReport(filterIndex, entity.getReport_startDate());
          } else {
            ToastUtils.showToast(R.string.sport_report_err_hint);
          }
        }
      }
    }

    @Override public void onFilterClick(int index) {
      super.onFilterClick(index);
      // A new filter starts again at offset 0, then the list is cleared before a manual pull
      // refresh is requested.
      pageOffset = 0;
      filterIndex = index;
      adapter.clearData();
      mRecyclerView.setManualPullRefresh();
    }

    @Override public void onPreClick() {
      super.onPreClick();
      // Moves back one period, e.g. offset 0 becomes -1; caculateDate turns filterIndex and this
      // offset into the days string.
      pageOffset = pageOffset - 1;
      adapter.clearData();
      mRecyclerView.setManualPullRefresh();
    }

    @Override public void onNextClick() {
      super.onNextClick();
      pageOffset = pageOffset + 1;
      adapter.clearData();
      mRecyclerView.setManualPullRefresh();
    }
  };

  /**
   * Works out the days string once for both requests. reflash true also refetches the summary;
   * false only pages the records.
   */
  private void loadData(boolean reflash) {
    String days = topSportView.caculateDate(filterIndex, pageOffset);
    if (reflash) {
      presenter.getDataCenterV2(filterIndex, days);
    }

    presenter.getPracticeRecord(reflash, filterIndex, days);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_data_center;
  }

  @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
    ImageView moreView = new ImageView(this);
    moreView.setPadding(8, 8, 8, 8);
    moreView.setImageResource(R.drawable.ic_three_dot);
    moreView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The popup and its listener are built on the first tap and reused afterwards.
        if (popupWindow == null) {
          popupWindow = new DataCenterPopupWindow(DataCenterActivity.this);
          popupWindow.setDataCenterPopClickListener(new DataCenterPopupListener() {
            @Override public void onShareApp(View view) {
              super.onShareApp(view);
              if (userSportData != null) {
                PracticeRecordShareActivity.startPracticeRecordShareActivity(DataCenterActivity.this,
                    userSportData);
              } else {
                ToastUtils.showToast(R.string.no_data_share_hint);
              }
            }

            @Override public void onClickWeight() {
              super.onClickWeight();
              // Weight info needs a login; without one the login screen opens instead.
              if (!LoginSession.getInstance().isLogin()) {
                LoginActivity.startLoginActivity(DataCenterActivity.this);
              } else {
                Intent intent = new Intent(DataCenterActivity.this, WeightInfoActivity.class);
                startActivity(intent);
              }
            }

            @Override public void onRunRecord() {
              super.onRunRecord();
              Intent intent = new Intent(DataCenterActivity.this, RunRecordActivity.class);
              startActivity(intent);
            }
          });
        }

        // measure(0, 0) passes UNSPECIFIED specs, giving the popup's natural size before it has
        // ever been shown.
        popupWindow.getContentView().measure(0, 0);
        int popWidth = popupWindow.getContentView().getMeasuredWidth();
        int offsetPx = 0;
        // Shifts the popup left so its right edge lines up near the button's right edge, e.g. a
        // 300 px popup and a 60 px button give 233, passed as -233. Before the button is laid out
        // (width 0), 58 dp in pixels is used instead.
        if (popWidth > 0 && moreView.getWidth() > 0) {
          offsetPx = popWidth - moreView.getWidth() - 7;
        } else {
          offsetPx = DensityUtils.dpTopx(DataCenterActivity.this, 58.0F);
        }

        popupWindow.showPopupWindow(v, -offsetPx, 0);
      }
    });
    return new KKAppBar.TitleViewConfig(getString(R.string.title_data_center)).setLeftOnClickListener(
        mBackOnClickListener).setRightObject(new View[]{moreView});
  }

  /**
   * Missing data resets the header to its default text and clears userSportData, so sharing then
   * shows a hint instead of old data.
   */
  @Override public void onGetDataCenterOk(boolean reflash, ResponseDataCenterEntity data) {
    if (data != null && data.getUserSportData() != null) {
      userSportData = data.getUserSportData();
      topSportView.initData(data.getUserSportData(), true);
    } else {
      userSportData = null;
      topSportView.showDefault(getString(R.string.top_sport_view_init));
    }
  }

  @Override public void onGetPracticeRecordOk(boolean reflash, int filterIndex,
      ResponsePracticeRecordEntity data) {
    // Ends the pull animation even when data is null or stale; the blank page is then updated from
    // whatever the adapter holds.
    mRecyclerView.onPullRefreshComplete();
    if (data != null) {
      // The filterIndex parameter is the one the request was made with, so replies for an older
      // filter do not mix into the current list.
      if (filterIndex == this.filterIndex) {
        showPracticeRecords(reflash, data);
      }
    }

    updateBlankPager();
  }

  private void showPracticeRecords(boolean reflash, ResponsePracticeRecordEntity data) {
    if (data.getSportList() != null && data.getSportList().size() > 0) {
      adapter.addData(reflash, data.getSportList(), data.getRun_report_url());
      // A full page is taken as 10 items: 10 rows means more may follow, and 9 or fewer ends
      // load-more. An empty or null list also ends it.
      boolean hasMore = data.getSportList().size() == 10;
      mRecyclerView.onLoadComplete(hasMore);
    } else {
      mRecyclerView.onLoadComplete(false);
    }
  }

  private void updateBlankPager() {
    // The blank page shows only when the adapter has no rows at all, whatever the last reply held.
    if (adapter.getDataCount() > 0) {
      mRlBlankPager.setVisibility(View.GONE);
    } else {
      mRlBlankPager.setVisibility(View.VISIBLE);
    }
  }

  private void openReportPage(String url, String reportTitle, String shareTitle, String shareText,
      String shareUrl) {
    //跳转到数据报告详情页
    Intent intent = new Intent(this, KKWebViewActivity.class);
    // Relative paths are turned into a full request URL by CommonUtils.getRequest, and absolute
    // http or https links are used as they are. url must not be null here.
    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      url = CommonUtils.getRequest(url);
    }
    intent.putExtra("url", url);
    intent.putExtra("tag", "practice_report");
    intent.putExtra("share_title", shareTitle);
    intent.putExtra("share_desc", shareText);
    // shareUrl may be null, and then null is stored as the extra.
    if (shareUrl != null && !shareUrl.startsWith("http://") && !shareUrl.startsWith("https://")) {
      shareUrl = CommonUtils.getRequest(shareUrl);
    }
    intent.putExtra("share_url", shareUrl);
    intent.putExtra("title", reportTitle);
    startActivity(intent);
  }

  /**
   * Opens the page only when the reply is submitted and has a non-empty URL. Otherwise it shows
   * the server's reason, or a default message when there is no reply at all.
   */
  @Override public void onCreateReportOk(ResponseCreateReportEntity data) {
    if (data != null) {
      if (data.getReportUrl() != null) {
        if (data.isSubmit() && !TextUtils.isEmpty(data.getReportUrl())) {
          openReportPage(data.getReportUrl(), data.getReport_title(), data.getShare_title(),
              data.getShare_text(), data.getShare_url());
        } else {
          ToastUtils.showToast(data.getReason());
        }
      } else {
        //服务器返回的失败原因
        ToastUtils.showToast(data.getReason());
      }
    } else {
      //默认失败原因
      ToastUtils.showToast(getString(R.string.error_data_delay_try));
    }
  }

  /**
   * Both H5 paths always go through getRequest, unlike openReportPage, which keeps absolute links
   * as they are.
   */
  @Override public void onCreateMyReport(SportReportUrlResponseEntity sportReport) {
    KKWebViewActivity.startSportReport(DataCenterActivity.this,
        CommonUtils.getRequest(sportReport.app_h5), "sport_report",
        CommonUtils.getRequest(sportReport.share_h5), sportReport.share_title,
        sportReport.share_text, false);
  }

  @Override public void onCoursePracticeClick(String uuid) {
    // The literal string "null" is treated the same as a missing uuid.
    if (!TextUtils.isEmpty(uuid) && !uuid.equals("null")) {
      Intent intent = new Intent(this, CourseShareActivity.class);
      intent.putExtra("uuid", uuid);
      startActivity(intent);
    } else {
      ToastUtils.showToast(R.string.error_data_delay_try);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels the radio task if it is still pending when the activity is destroyed.
    handler.removeCallbacks(checkRadioTask);
  }

  @Override
  public void onRunRecordClick(String url, String shareDistance) {
    // The URL is passed unchanged, without the getRequest conversion used for reports.
    Intent intent = new Intent(this, KKWebViewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("share_distance", shareDistance);
    intent.putExtra("tag", "run_report");
    startActivity(intent);
  }

  @Override public void onReportsClassId(long claId) {
    // The class id is sent to the presenter as a decimal string.
    presenter.getSportReportUrl(String.valueOf(claId));
  }
}
