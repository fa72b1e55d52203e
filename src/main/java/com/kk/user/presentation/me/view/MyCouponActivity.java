/*
 * Lists the user's coupons in a pull-to-refresh list, in either a browse mode or a selection mode.
 * In selection mode the screen is started for a result with a PricesEntity, the list is loaded for
 * that price code, and tapping a coupon returns it to the caller as RESULT_OK. Both modes load
 * through CouponPresenter on each pull and receive their data in getCouponListSuccess.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.me.adapter.MyCouponAdapter;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.presenter.CouponPresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.ColorItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseTitleActivity implements CouponListView {


    @BindView(R.id.pull_refresh)
    KKPullToRefreshView mPullRefresh;
    private List<ResponseCouponEntity.MyCouponListEntity> coupons = new ArrayList<>();
    private MyCouponAdapter adapter;
    private PricesEntity priceEntity;
    private int flag;
    private View emptyView;

    public static void startMyCouponActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyCouponActivity.class));
    }

    /**
     * The caller receives the picked coupon in onActivityResult under request code 1; mFlag
     * decides whether the price in cents is sent with the query.
     */
    public static void startMyCouponActivity(Activity activity, PricesEntity priceEntity, int mFlag) {
        Intent intent = new Intent(activity, MyCouponActivity.class);
        intent.putExtra("price_entity", priceEntity);
        intent.putExtra("mFlag", mFlag);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_my_coupon));
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            priceEntity = getIntent().getParcelableExtra("price_entity");
            // Without the extra, flag falls back to 1, which sends 0 as the price.
            flag = getIntent().getIntExtra("mFlag", 1);
        }
        // The empty view is built only when a coupon resource exists, and its image comes from
        // that resource's background.
        AppResourceEntity appResourceEntity = AppResourceManager.getInstance().getKKAppResourceBean().getCoupon();
        if (appResourceEntity != null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_private_course_empty, null);
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
            ImageLoader.loadNormalImageWithBase(this, appResourceEntity.getBackground(), -1, imageView);
        }

        mPullRefresh.getRecyclerView().addItemDecoration(new ColorItemDecoration(this, LinearLayoutManager.VERTICAL, android.R.color.white, DensityUtils.dpTopx(this, 5)));
        adapter = new MyCouponAdapter(this, coupons,mPullRefresh);
        mPullRefresh.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView refreshView) {
                // A null priceEntity means browse mode, which loads all coupons. Otherwise the
                // list is queried by price_code with 1, and price_cent is sent only when flag is
                // 3.
                if (priceEntity == null) {
                    ((CouponPresenter) mPresenter).getCouponList();
                } else {
                    ((CouponPresenter) mPresenter).getProjectCouponList(priceEntity.price_code,1, flag == 3 ? priceEntity.price_cent : 0);
                }
            }
        });
        // Only selection mode registers a click handler, so rows in browse mode return nothing.
        if (priceEntity != null) {
            adapter.setOnItemClickListener(new MyCouponAdapter.ItemSelectedListener() {
                @Override
                public void onItemSelected(ResponseCouponEntity.MyCouponListEntity entity) {
                    Intent intent = new Intent();
                    intent.putExtra("coupon_entity", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        mPullRefresh.setAdapter(adapter);
        // Starts the first load through the listener registered above.
        mPullRefresh.setManualPullRefresh();
    }


    @Override
    public void getCouponListSuccess(List<ResponseCouponEntity.MyCouponListEntity> results) {
        // The empty view is added only when nothing was shown before and nothing came back, so an
        // empty result after a filled list does not add it.
        if(coupons.size()==0&&results.size()==0){
            mPullRefresh.addEmptyView(emptyView);
        }
        // The field is replaced by the new batch, and the adapter gets the inverse of the current
        // refresh mode. A full page of 10 keeps load-more enabled.
        coupons = results;
        adapter.setData(coupons, !mPullRefresh.getCurrentFreshMode());
        mPullRefresh.onLoadComplete(results.size() == 10);
    }
}
