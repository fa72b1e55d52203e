/*
 * Lists the user's exchanged courses in a pull-to-refresh list, loaded a page at a time through
 * ExchangedCodePresenter. Pull-refresh and load-more both call the presenter, which reports back
 * through onGetExchangeCodeOk or onGetDataError. When the adapter ends up empty, an app resource
 * of type 256 is fetched to build a blank page, or the screen closes if that fetch fails. Tapping
 * a row opens ExchangedCourseInfoActivity with the entity in a bundle.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.ExchangedCourseListAdapter;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;
import com.kk.user.presentation.me.model.ExchangedItemEntity;
import com.kk.user.presentation.me.presenter.ExchangedCodePresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

public class ExchangedCourseListActivity extends BaseTitleActivity implements ExchangedCourseListAdapter.OnExchangedItemClickListener, ExchangeCodeView, KKPullToRefreshView.OnRefreshListener {
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    /**
     * Created in findViews with an empty list. Later pages are appended or replaced through
     * addData.
     */
    private ExchangedCourseListAdapter adapter;
    /**
     * Page size sent to the presenter. It also decides if more pages exist: a full page means
     * there may be more.
     */
    private final int pageSize = 15;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_exchanged_course_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ExchangedCodePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Adds 4 dp of top and bottom spacing to each item, converted to pixels for the current
        // screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(this, 4), 0, DensityUtils.dpTopx(this, 4)));
        adapter = new ExchangedCourseListAdapter(this, new ArrayList<ExchangedItemEntity>(), recyclerView);
        recyclerView.setAdapter(adapter);
        // Row clicks come back to onItemClick, and refresh events come back to onPullRefresh and
        // onLoadMoreRefresh.
        adapter.setOnMyCodeClickListener(this);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excanged_course_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load by triggering a refresh on the list, which reaches onPullRefresh.
        recyclerView.setManualPullRefresh();
    }

    @Override
    public void onGetExchangeCodeOk(boolean canRefresh, ExchangedCourseListResponseEntity result) {
        // canRefresh tells the adapter to replace the list on a refresh or append on load-more. A
        // null subjects list is passed through as it is.
        adapter.addData(canRefresh, result.subjects);
        // For example, 15 returned items equal pageSize and keep load-more enabled, while 7 items
        // or a null list disable it.
        boolean canLoadMore = result.subjects != null && result.subjects.size() == pageSize;
        recyclerView.onLoadComplete(canLoadMore);
        // The blank page is shown only when the adapter holds no items after the update, not
        // merely when this page was empty.
        if (adapter.items.size() == 0) {
            showBlankPager();
        }
    }

    @Override
    public void onItemClick(ExchangedItemEntity entity) {
        // A null entity gets an error toast instead of opening a detail screen with no data.
        if (entity != null) {
            Intent intent = new Intent(this, ExchangedCourseInfoActivity.class);
            Bundle bundle = new Bundle();
            // The entity must be Parcelable to travel in the bundle, and the detail screen reads
            // it back under the same "subject" key.
            bundle.putParcelable("subject", entity);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    /**
     * 空白页
     */
    public void showBlankPager() {
        //课程券为空的资源接口
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
            // The callback is set on the shared AppResourceManager, so it is only meant to handle
            // the type 256 request made below.
            @Override
            public void onKKAppResourseOK(int resourceType, final AppResourceEntity resourceEntity) {
                // Any other resource type, or a null entity, is treated as a failure, which shows
                // a toast and closes the screen.
                if (resourceType == 256 && resourceEntity != null) {
                    // View changes are posted to the UI thread because the callback may arrive on
                    // another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llBlank.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // The button text decides if the label is shown. A row with no text
                            // hides the label and never gets a click action.
                            if (!TextUtils.isEmpty(resourceEntity.getButton())) {
                                tvBlank.setVisibility(View.VISIBLE);
                                tvBlank.setText(resourceEntity.getButton());
                                // Only the "to_order_subject_code" action makes the blank area
                                // open BuyCourseCodeActivity. Any other action leaves it without a
                                // listener.
                                if (!TextUtils.isEmpty(resourceEntity.getAction()) && resourceEntity.getAction().equals("to_order_subject_code")) {
                                    llBlank.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ExchangedCourseListActivity.this, BuyCourseCodeActivity.class));
                                        }
                                    });
                                }
                            } else {
                                tvBlank.setVisibility(View.GONE);
                            }
                            // A missing background URL leaves the ImageView with its layout image.
                            // Otherwise the image loads with a default placeholder.
                            if (!TextUtils.isEmpty(resourceEntity.getBackground())) {
                                ImageLoader.loadSquareAvatar(KKApplication.getApp(), resourceEntity.getBackground(), R.drawable.ic_kk_default_square_big, ivBlank);
                            }
                        }
                    });

                } else {
                    onKKAppResourseFail(getString(R.string.error_data_delay_try));
                }
            }

            @Override
            public void onKKAppResourseFail(String msg) {
                ToastUtils.showToast(msg);
                // A failed blank-page lookup closes the activity instead of leaving an empty list
                // on screen.
                finish();
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity voiceResourceEntity) {

            }
        });
        // Sends the request whose result reaches the callback set just above. The callback must be
        // set first so the result is not missed.
        AppResourceManager.getInstance().getAppResource(256);
    }

    /**
     * Reloads from the first page with canRefresh true, so the adapter replaces its items.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView ptrView) {
        ((ExchangedCodePresenter) mPresenter).getExchangedCode(true, pageSize, 850);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView ptrView) {
        // A zero lastSubjectCodeId means no page has set a cursor yet, so load-more falls back to
        // a full refresh.
        if (((ExchangedCodePresenter) mPresenter).lastSubjectCodeId != 0) {
            ((ExchangedCodePresenter) mPresenter).getExchangedCode(false, pageSize, 851);
        } else {
            onPullRefresh(recyclerView);
        }
    }

    @Override
    public void onGetDataError(String msg) {
        // Passing true keeps load-more available after an error, so the user can retry by
        // scrolling.
        recyclerView.onLoadComplete(true);
        ToastUtils.showToast(msg);
    }
}
