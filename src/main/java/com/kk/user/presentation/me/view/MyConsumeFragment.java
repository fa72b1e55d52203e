/*
 * Shows the user's consumption orders as a paged list of ten per page and opens
 * OrderDetailActivity for a tapped order. loadData starts a pull refresh. onPullRefresh asks
 * MyConsumePresenter for the first page, and onLoadMoreRefresh asks for the next page while the
 * presenter's lastOrderId is non-zero. The presenter answers through onConsume or onDataError.
 * When the adapter ends up empty, showBlankPager fetches app resource 272 and swaps the list for a
 * blank page built from it, or finishes the host activity if that fetch fails.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyConsumeAdapter;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.presentation.me.presenter.MyConsumePresenter;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyConsumeFragment extends BaseFragment implements MyConsumePresenter.ConsumeCallback, MyConsumeAdapter.ItemClickListener, KKPullToRefreshView.OnRefreshListener {

    @BindView(R.id.my_consume_list)
    KKPullToRefreshView mMyConsumeList;
    private MyConsumeAdapter adapter;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;

    @Override
    protected BasePresenter2 createPresenter() {
        return new MyConsumePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_consume;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMyConsumeList.setLayoutManager(layoutManager);
        // Adds 2dp of spacing above and below every row, converted to pixels for the current
        // screen.
        mMyConsumeList.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(getActivity(), 2), 0, DensityUtils.dpTopx(getActivity(), 2)));
        adapter = new MyConsumeAdapter(getActivity(), new ArrayList<>(), mMyConsumeList);
        mMyConsumeList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mMyConsumeList.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mMyConsumeList.setManualPullRefresh();
    }

    @Override
    public void onDataError() {
        mMyConsumeList.onLoadComplete(false);
        ToastUtils.showToast(getString(R.string.error_data_delay_try));
    }

    @Override
    public void onConsume(boolean isPull, List<MyConsumeResponseEntity.ResBean> consumeList) {
        // isPull tells the adapter whether this batch replaces the list or is appended to it. A
        // batch of exactly 10 items is taken to mean more may exist, so load-more stays enabled;
        // fewer items, or null, ends paging.
        adapter.addData(isPull, consumeList);
        mMyConsumeList.onLoadComplete(consumeList != null && consumeList.size() == 10);
        // The empty check uses the adapter's accumulated items, not just this batch, so an empty
        // later page does not hide a list that already has rows.
        if(adapter.items.size() == 0){
            showBlankPager();
            Log.e(getClass().getSimpleName(), "onConsume");
        }
    }

    public void showBlankPager() {
        // The callback is registered on the shared AppResourceManager before the request is sent,
        // so the answer for tag 272 reaches this fragment.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
            @Override
            public void onKKAppResourseOK(int tag, final AppResourceEntity entity) {
                // The fragment may be detached by the time the resource arrives; without an
                // activity there is nothing to update or finish.
                if (getActivity() == null) {
                    return;
                }
                if (tag == 272 && entity != null) {
                    // The view changes are posted to the UI thread. The activity and view are
                    // checked again because the fragment can be destroyed before the posted task
                    // runs.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getView() == null) {
                                return;
                            }
                            Log.e(getClass().getSimpleName(), "onConsume");
                            llBlank.setVisibility(View.VISIBLE);
                            mMyConsumeList.setVisibility(View.GONE);
                            // The button is shown only when the resource supplies button text.
                            // Tapping it finishes this screen and opens CourseDetailActivity with
                            // 3.
                            if (!TextUtils.isEmpty(entity.getButton())) {
                                tvBlank.setVisibility(View.VISIBLE);
                                tvBlank.setText(entity.getButton());
                                tvBlank.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().finish();
                                        CourseDetailActivity.startCourseDetailActivity(getActivity(), 3);
                                    }
                                });
                            } else {
                                tvBlank.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(entity.getBackground())) {
                                ImageLoader.loadSquareAvatar(KKApplication.getApp(), entity.getBackground(), R.drawable.ic_kk_default_square_big, ivBlank);
                            }
                        }
                    });
                } else {
                    // Any other tag, or a null entity, is treated as a failure, which shows a
                    // toast and closes the host activity.
                    onKKAppResourseFail(getString(R.string.error_data_delay_try));
                }
            }

            @Override
            public void onKKAppResourseFail(String msg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(msg);
                getActivity().finish();
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity tvAsrEntity) {

            }
        });
        AppResourceManager.getInstance().getAppResource(272);
    }

    /**
     * The first-page request passes true and 460; the 10 matches the page size that onConsume
     * compares against.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView pullRefreshView) {

        ((MyConsumePresenter) presenter).getOrderData(true, 460, 10);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView pullRefreshView) {
        // Load-more is requested only while the presenter holds a non-zero lastOrderId; at 0
        // nothing is sent.
        if (((MyConsumePresenter) presenter).lastOrderId!=0) {
            ((MyConsumePresenter) presenter).getOrderData(false, 461, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(MyOrderItemEntity entity) {
        // The tapped order travels to the detail screen as a Parcelable under "detail".
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", entity);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
