/*
 * Shows a paged list of orders fetched by MyOrderPresenter in a pull-to-refresh list, opens the
 * detail screen for a tapped item, and falls back to a server-configured blank page when the list
 * ends up empty. Pull-to-refresh and load-more callbacks ask the presenter for pages of 15. The
 * presenter answers through showDataList or onGetDataError, and showDataList decides whether a
 * full page came back and whether to show the blank page. The blank page is filled from
 * AppResourceManager resource 258 through a callback that is registered before the request is
 * made, and a failed or mismatched reply finishes the host activity.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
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
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyOrderAdapter;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.presentation.me.presenter.MyOrderPresenter;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：我的订单列表
 **/
public class MyOrderFragment extends BaseFragment implements MyOrderAdapter.OrderItemClickListener, MyOrderView, KKPullToRefreshView.OnRefreshListener {

    /**
     * Bound by MyOrderFragment_ViewBinding together with the three blank-page views, and set back
     * to null when that binding is unbound.
     */
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    /**
     * Created in initView with an empty list; each page is handed to it with its refresh flag, and
     * its items list decides the empty state.
     */
    private MyOrderAdapter orderAdapter;

    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;


    /**
     * onPullRefresh and onLoadMoreRefresh cast presenter to MyOrderPresenter, which holds only
     * because this method builds that type.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        super.initView();

        orderAdapter = new MyOrderAdapter(getActivity(), new ArrayList<>(), recyclerView);
        orderAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Spaces the rows with 2dp, converted to pixels, in the second and fourth
        // SpaceItemDecoration arguments.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(getActivity(), 2), 0, DensityUtils.dpTopx(getActivity(), 2)));

        recyclerView.setAdapter(orderAdapter);
        // Registering this fragment as the refresh listener is what routes pull and load-more
        // gestures to onPullRefresh and onLoadMoreRefresh.
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Rather than calling the presenter here, the first load is requested from the refresh
        // view, whose listener is this fragment.
        recyclerView.setManualPullRefresh();
    }

    @Override
    public void onItemClick(MyOrderItemEntity itemEntity) {
        // A null item shows the retry toast instead of opening the detail; a non-null one is
        // parcelled under the key detail, which OrderDetailActivity.initData reads back.
        if (itemEntity != null) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("detail", itemEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void showDataList(boolean isRefresh, List<MyOrderItemEntity> orderEntities) {
        orderAdapter.addData(isRefresh, orderEntities);
        // A reply of exactly 15 items, the page size sent in onPullRefresh and onLoadMoreRefresh,
        // counts as a full page and passes true; for example 15 items gives true, while 7 items or
        // a null list gives false.
        recyclerView.onLoadComplete(orderEntities != null && orderEntities.size() == 15);
        // Checked after addData, so the blank page appears only when the adapter holds no items in
        // total, not merely when this page is empty.
        if (orderAdapter.items.size() == 0) {
            showBlankPager();
        }

    }

    @Override
    public void onGetDataError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // Passes true, the same value a full page produces, after showing the server message.
        recyclerView.onLoadComplete(true);
    }


    public void showBlankPager() {
        // Set before getAppResource(258) so the reply has a receiver; a code other than 258 or a
        // null entity takes the failure path, which toasts and finishes the host activity.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
            @Override
            public void onKKAppResourseOK(int code, final AppResourceEntity entity) {
                final Activity activity = getActivity();
                // A null activity means the fragment is no longer attached, so the reply is
                // dropped.
                if (activity == null) {
                    return;
                }
                if (code != 258 || entity == null) {
                    onKKAppResourseFail(getString(R.string.error_data_delay_try));
                    return;
                }
                // View changes are posted to the UI thread whichever thread delivers this
                // callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llBlank.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        // Empty button text hides tvBlank; otherwise it is shown with that text,
                        // and only the action query_offline_subject gives it a click that
                        // dispatches event 57 and closes the activity.
                        if (!TextUtils.isEmpty(entity.getButton())) {
                            tvBlank.setVisibility(View.VISIBLE);
                            tvBlank.setText(entity.getButton());

                            if (!TextUtils.isEmpty(entity.getAction()) && entity.getAction().equals("query_offline_subject")) {
                                tvBlank.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(57));
                                        getActivity().finish();
                                    }
                                });
                            }

                        } else {
                            tvBlank.setVisibility(View.GONE);
                        }

                        // Without a background URL ivBlank is left unchanged.
                        if (!TextUtils.isEmpty(entity.getBackground())) {
                            ImageLoader.loadSquareAvatar(KKApplication.getApp(), entity.getBackground(), R.drawable.ic_kk_default_square_big, ivBlank);
                        }
                    }
                });
            }

            @Override
            public void onKKAppResourseFail(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity voiceResourceEntity) {

            }
        });
        AppResourceManager.getInstance().getAppResource(258);
    }


    /**
     * Always reloads from the start: refresh flag true, request code 460, and page size 15 to
     * match the check in showDataList.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        ((MyOrderPresenter) presenter).getOrderData(true, 460, 15);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // When the presenter's lastOrderId is 0 nothing is requested; otherwise the next 15 are
        // asked for with refresh false and request code 461.
        if (((MyOrderPresenter) presenter).lastOrderId != 0) {
            ((MyOrderPresenter) presenter).getOrderData(false, 461, 15);
        }
    }
}
