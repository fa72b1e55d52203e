/*
 * Shows one of two paged article lists, chosen by the article_type extra, under a carousel banner
 * header. HotListPresenter loads pages when the pull-to-refresh view asks for a refresh or for
 * more data. onGetHotListOk merges featured and regular articles into the adapter and adds section
 * labels and banner pictures only on the first page. Item clicks open HotTopicDetailActivity, and
 * an EventBus event with code 40 reloads the list from the start.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.discovery.presenter.HotListPresenter;
import com.kk.user.presentation.discovery.adapter.HotTopicAdapter;
import com.kk.user.presentation.discovery.model.HotTopicEntity;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.carous.CarouselBanner;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotTopicActivity extends BaseTitleActivity
    implements HotTopicAdapter.HotTopicItemClickListener, HotTopicListView,
    KKPullToRefreshView.OnRefreshListener {
  private HotTopicAdapter adapter;
  private KKPullToRefreshView refreshView;
  private CarouselBanner banner;
  /**
   * A page counts as full only with exactly 12 all_articles, and that comparison sets the flag
   * passed to onLoadComplete.
   */
  private final int pageSize = 12;
  private int articleType;

  @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
    // article_type defaults to 1. The value 1 picks the hot-topic title and section labels, and
    // any other value picks the other set. The same value goes into every list request and every
    // detail screen.
    articleType = getIntent().getIntExtra("article_type", 1);
    return buildDefaultConfig(
        getString(articleType == 1 ? R.string.string_hot_topic_title : R.string.string_typic_power_title));
  }

  @Override protected BasePresenter2 getPresenter() {
    return new HotListPresenter(this);
  }

  @Override protected void findViews() {
    super.findViews();

    refreshView = (KKPullToRefreshView) findViewById(R.id.recycler_view);
    refreshView.setMode(3);
    refreshView.addItemDecoration(
        new SpaceItemDecoration(0, DensityUtils.dpTopx(this, 4.0F), 0, DensityUtils.dpTopx(this, 4.0F)));
    adapter = new HotTopicAdapter(this, new ArrayList<>(), refreshView);
    adapter.setHotTopicItemClick(this);
    refreshView.setOnRefreshListener(this);
    refreshView.setAdapter(adapter);

    // Inflated without a parent because it is attached as a list header rather than placed in the
    // layout; initData hides it.
    banner = (CarouselBanner) LayoutInflater.from(this).inflate(R.layout.include_banner, null);
    banner.setBannerSize();
    refreshView.addHeaderView(banner);
  }

  @Override protected void initData() {
    super.initData();
    banner.setVisibility(View.GONE);
    refreshView.setManualPullRefresh();
  }

  @Override protected void onResume() {
    super.onResume();
    if (banner != null)
      banner.startBanner();
  }

  @Override protected void onPause() {
    super.onPause();
    if (banner != null)
      banner.stopTurning();
  }

  @Override public void onGetHotListOk(boolean firstLoad, HotTopicListResponseEntity response) {
    // True only when exactly pageSize items came back: 12 gives true, while 7 or a null list gives
    // false.
    refreshView.onLoadComplete(response.all_articles != null && response.all_articles.size() == pageSize);
    if (firstLoad) {
      if (response.title_pics != null && response.title_pics.size() > 0) {

        banner.setBannerTitlePic(response.title_pics, new CarouselBanner.BannerItemClickListener() {
          @Override public void onItemClick(int position) {
            JumpEntity entity = response.title_pics.get(position);
            JumpHelper.getInstance().jump(HotTopicActivity.this, entity);
          }
        });
      }
    }

    List<HotTopicEntity> articleList = new ArrayList<>();

    // Featured articles appear only on the first page and come before the regular ones. The first
    // item of each group is flagged to show its section label.
    if (firstLoad && response.hot_articles != null && response.hot_articles.size() > 0) {
      response.hot_articles.get(0).show_label = true;
      response.hot_articles.get(0).label = articleType == 1 ? "话题精选" : "榜样明星";
      articleList.addAll(response.hot_articles);
    }

    if (response.all_articles != null && response.all_articles.size() > 0) {

      if (firstLoad) {
        response.all_articles.get(0).show_label = true;
        response.all_articles.get(0).label = articleType == 1 ? "全部话题" : "全部";
      }

      articleList.addAll(response.all_articles);
    }

    adapter.addData(firstLoad, articleList);

    this.refreshView.onLoadComplete(response.all_articles != null && response.all_articles.size() == pageSize);
  }

  @Override public void onGetHotFailed(String error) {
    ToastUtils.showToast(error);
    refreshView.onLoadComplete(true);
  }

  @Override public void onPullRefresh(KKPullToRefreshView view) {
    ((HotListPresenter) mPresenter).getHotList(true, 1180, articleType, pageSize);
  }

  @Override public void onLoadMoreRefresh(KKPullToRefreshView view) {
    // Paging needs the presenter's lastId. When lastId is empty, loading more falls back to a full
    // refresh.
    if (!TextUtils.isEmpty(((HotListPresenter) mPresenter).lastId))
      ((HotListPresenter) mPresenter).getHotList(false, 1181, articleType, pageSize);
    else
      onPullRefresh(refreshView);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_hot_topic;
  }

  @Override public void onItemClick(String id) {
    Intent intent = new Intent(this, HotTopicDetailActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("articleType", articleType);
    startActivity(intent);
  }

  @Override public void onEventMain(EventBus.EventMessage event) {
    super.onEventMain(event);
    // An event with code 40 reloads the list through the same path as a pull refresh.
    if (event.code == 40) {
      onPullRefresh(refreshView);
    }
  }
}
