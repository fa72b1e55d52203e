/*
 * Shows a pull-to-refresh list of wares with a carousel banner as its header, for the category
 * given by tag. loadData builds the header and adapter and asks the presenter for that tag. The
 * presenter answers through setBanner, setFoodorEquipList and the success or failure callbacks,
 * and the last two end the refresh animation. A tapped item opens its buy_url. The first tap ever
 * goes through TaoBaoTipActivity and later taps go straight to KKWebViewActivity.
 */
package com.kk.user.presentation.store.view;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.kk.common.utils.SpHelper;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;
import com.kk.user.presentation.store.adapter.WaresAdapter;
import com.kk.user.presentation.store.model.WaresEntity;
import com.kk.user.presentation.store.presenter.FoodMealPresenter;
import com.kk.user.widget.carous.CarouselBanner;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FoodOrSportFragment extends BaseFragment implements WaresAdapter.OnItemClickListener, FoodMealView , KKPullToRefreshView.PullRefreshListener{

    private FoodMealPresenter presenter;

    @BindView(R.id.recycler_view)
    KKPullToRefreshView mRecyclerView;

    private CarouselBanner banner;
    /**
     * Sent with each presenter request, so setTag must be called before loadData. Without that
     * call it is 0.
     */
    private int tag;
    private WaresAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_meal;
    }

    @Override
    protected void loadData() {
        super.loadData();

        // banner is only assigned here, so onResume and onPause rely on loadData having run first.
        View view = View.inflate(getActivity(),R.layout.include_banner,null);
        banner = (CarouselBanner) view.findViewById(R.id.banner);
        banner.setBannerSize();
        mRecyclerView.addHeaderView(banner);

        mRecyclerView.setPullRefreshListener(this);

        List<WaresEntity> waresEntities = new ArrayList<>();
        // The adapter starts with an empty list and gets rows only through setFoodorEquipList.
        adapter = new WaresAdapter(getActivity(),waresEntities,mRecyclerView);
        adapter.setListener(this);
        adapter.setHeader();
        mRecyclerView.setAdapter(adapter);

        // The cast holds because createPresenter returns a FoodMealPresenter.
        presenter = (FoodMealPresenter) super.presenter;
        presenter.getFoodOrMeal(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner scrolls only while the fragment is resumed and stops again in onPause.
        banner.startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    @Override
    public void onGetFoodMealSuccess() {
        mRecyclerView.onPullRefreshComplete();
    }

    @Override
    public void onGetFoodMealFaild() {
        mRecyclerView.onPullRefreshComplete();
    }

    @Override
    public void setBanner(final List<JumpEntity> jumpEntities) {
        banner.setBannerTitlePic(jumpEntities, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The banner's click position is used as an index into the same list it was given.
                JumpEntity bannerEntity = jumpEntities.get(i);
                JumpHelper.getInstance().jump(getActivity(),bannerEntity);
            }
        });
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new FoodMealPresenter(this);
    }

    @Override
    public void setFoodorEquipList(List<WaresEntity> foodList) {
        adapter.addData(foodList);
    }

    @Override
    public void onItemClick(WaresEntity waresEntity, int position) {
        // Items without a buy_url ignore taps.
        if (TextUtils.isEmpty(waresEntity.buy_url)){
            return;
        }
        // The stored flag defaults to true. The first tap shows TaoBaoTipActivity and saves false,
        // so every later tap opens KKWebViewActivity directly.
        boolean isTrue = (boolean) SpHelper.get("first_into_taobao",true);
        if (isTrue){
            TaoBaoTipActivity.startTaoBaoTipActivity(getActivity(),"baby_detail",waresEntity.buy_url);
            SpHelper.put("first_into_taobao",false);
        }else {
            KKWebViewActivity.startWebViewActivity(getActivity(), waresEntity.buy_url, "baby_detail",true);
        }
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView kkPullToRefreshView) {
        // A pull refresh asks again for the same tag and does not reload the banner separately.
        presenter.getFoodOrMeal(tag);
    }
}
