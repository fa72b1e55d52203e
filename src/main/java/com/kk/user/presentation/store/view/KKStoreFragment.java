/*
 * Builds the store screen: a ViewPager of four child fragments with a tab indicator whose titles
 * come from a string-array resource. newInstance stores the starting tab as an argument, which
 * initView applies after building the pages. An optional left-button listener set through setLeft
 * changes the title bar it returns. An event with code 32 switches to the gift exchange page while
 * the fragment is visible.
 */
package com.kk.user.presentation.store.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.store.adapter.FragmentListAdapter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KKStoreFragment extends BaseFragment2 {

    /**
     * Tab labels taken from R.array.store_tab_tag; they are matched to pages by position.
     */
    private String[] tabTitles;

    @BindView(R.id.vp_indicator)
    ViewPagerIndicator mVpIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    private List<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;

    private View.OnClickListener leftClickListener;

    /**
     * jumpExchange is the index of the tab to open first; initView ignores 0 and any value not
     * below the page count.
     */
    public static KKStoreFragment newInstance(int jumpExchange) {
        KKStoreFragment fragment = new KKStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jump_exchange", jumpExchange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initView() {
        super.initView();
        // The resource order must match the order of fragments added below, because labels and
        // pages pair up by index.
        tabTitles = getResources().getStringArray(R.array.store_tab_tag);
        fragments = new ArrayList<>();
        fragments.add(new CourseBuyFragment());
        FoodOrSportFragment zeroFragment = new FoodOrSportFragment();
        // The two FoodOrSportFragment instances differ only by this tag, 0 or 1.
        zeroFragment.setTag(0);
        fragments.add(zeroFragment);
        FoodOrSportFragment oneFragment = new FoodOrSportFragment();
        oneFragment.setTag(1);
        fragments.add(oneFragment);
        fragments.add(new GiftExchangeFragment());
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mVpIndicator.setViewPager(mViewPager, 0);
        ArrayList<String> items = new ArrayList<>();
        Collections.addAll(items, tabTitles);
        mVpIndicator.setTabItemTitles(items);
        // Four pages, so all four tabs are visible at once without scrolling.
        mVpIndicator.setVisibleTabCount(fragments.size());
        if (getArguments() != null) {
            int index = getArguments().getInt("jump_exchange");
            // Index 0 is skipped because the pager already starts there. An index of 4 or more is
            // ignored.
            if (index != 0 && index < fragments.size()) {
                mViewPager.setCurrentItem(index);
            }
        }

    }

    public void setLeft(View.OnClickListener listener) {
        leftClickListener = listener;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // With a listener from setLeft, the title bar's left button calls it; otherwise the title
        // has no left-button action.
        if (leftClickListener != null) {
            return new KKAppBar.TitleViewConfig(getString(R.string.kkstore_fragment_title)).setLeftOnClickListener(leftClickListener);
        } else {
            return new KKAppBar.TitleViewConfig(getResources().getString(R.string.kkstore_fragment_title));
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Index 3 is the GiftExchangeFragment page. The switch is skipped while this fragment is
        // hidden.
        if (!isHidden() && event.code == 32) {
            mViewPager.setCurrentItem(3);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records an analytics event each time the view is created.
        MobclickAgent.onEvent(getActivity(), "Shoppingmall3");
    }
}
