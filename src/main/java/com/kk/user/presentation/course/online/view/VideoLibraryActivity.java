/*
 * Course-library screen with three tabbed fragments and a filter popup for the all-videos tab.
 * initData shows a loading dialog and asks SportCoursePresenter for filter options; they arrive
 * through success and are stored in sportCourse. Until then, tapping the filter icon only shows a
 * toast. The popup is built once from those options: each grid tap marks an item and records its
 * para value, and confirming fills any unset group with its first option and then passes all four
 * values to AllVideosFragment.getCourse. Tab selection, matched by tab text, tracks the current
 * fragment and shows the filter icon only on the 全部 tab.
 */
package com.kk.user.presentation.course.online.view;

import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.course.adapter.CoursePagerAdapter;
import com.kk.user.presentation.course.adapter.SportAdapter;
import com.kk.user.presentation.course.online.model.SportCourse;
import com.kk.user.presentation.course.online.presenter.SportCoursePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.kkmain.ProscribeViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoLibraryActivity extends BaseTitleActivity implements SportCourseView {

    /**
     * popupView and filterPopup are built together on the first showFilterPopup that has data, and
     * then reused, so the grids are never rebuilt from newer sportCourse data.
     */
    private View popupView;
    private PopupWindow filterPopup;
    /**
     * Filter options from the presenter; null until success runs.
     */
    private SportCourse sportCourse;
    /**
     * Chosen para values of the four filter groups; each stays empty until its grid is tapped or
     * the confirm button fills in a default, and it is kept across popup openings.
     */
    private String orderPara;
    private String apparatusPara;
    private String targetBodyPara;
    private String genderPara;
    private ImageView filterIcon;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ProscribeViewPager mViewPager;
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;
    /**
     * Fragment of the last selected tab; null until a tab-selection callback fires.
     */
    private Fragment currentFragment;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The filter icon is created here, and the tab listener in findViews shows or hides this
        // same view.
        filterIcon = new ImageView(this);
        filterIcon.setImageResource(R.drawable.ic_filter_sport);
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
        return buildDefaultConfig(getString(R.string.title_course_library))
                .setRightObject(new View[]{filterIcon});
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // The presenter gets this activity as its SportCourseView, so filter data comes back
        // through success.
        return new SportCoursePresenter(this);
    }

    private void showFilterPopup() {

        // Without filter data the grids would have nothing to list, so a toast is shown and no
        // popup opens.
        if (sportCourse == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        // Built only once; later openings reuse the same views, adapters and selection states.
        if (popupView == null || filterPopup == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.view_sport_show_popup, null);

            GridView targetGridView = (GridView) popupView.findViewById(R.id.targetGridView);
            final SportAdapter targetAdapter = new SportAdapter(this, sportCourse.getTarget_body());
            targetGridView.setAdapter(targetAdapter);
            GridView apparatusGridView = (GridView) popupView.findViewById(R.id.apparatusGridView);
            final SportAdapter apparatusAdapter = new SportAdapter(this, sportCourse.getApparatus());
            apparatusGridView.setAdapter(apparatusAdapter);
            GridView genderGridView = (GridView) popupView.findViewById(R.id.genderGridView);
            final SportAdapter genderAdapter = new SportAdapter(this, sportCourse.getGender());
            genderGridView.setAdapter(genderAdapter);
            GridView ordersGridView = (GridView) popupView.findViewById(R.id.ordersGridView);
            final SportAdapter ordersAdapter = new SportAdapter(this, sportCourse.getOrders());
            ordersGridView.setAdapter(ordersAdapter);
            TextView sportEsc = (TextView) popupView.findViewById(R.id.sportESC);
            TextView sportYes = (TextView) popupView.findViewById(R.id.sportYES);

            View drawable = popupView.findViewById(R.id.popupBackground);
            // An alpha of 240 out of 255 leaves the popup background slightly see-through.
            drawable.getBackground().setAlpha(240);

            // Spans the display width with content height; the true argument makes the popup
            // focusable so it takes touches and keys.
            filterPopup = new PopupWindow(popupView, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A non-null background lets the focusable popup close on an outside touch or the back
            // key.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setAnimationStyle(R.style.AnimationPopup);

            targetGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped item, then records its para for the query; the other three
                    // grids repeat this pattern with their own list and field.
                    selectFilterItem(sportCourse.getTarget_body(), position, targetAdapter);
                    targetBodyPara = sportCourse.getTarget_body().get(position).getPara();
                }
            });

            apparatusGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectFilterItem(sportCourse.getApparatus(), position, apparatusAdapter);
                    apparatusPara = sportCourse.getApparatus().get(position).getPara();
                }
            });

            genderGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectFilterItem(sportCourse.getGender(), position, genderAdapter);
                    genderPara = sportCourse.getGender().get(position).getPara();
                }
            });

            ordersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectFilterItem(sportCourse.getOrders(), position, ordersAdapter);
                    orderPara = sportCourse.getOrders().get(position).getPara();
                }
            });


            sportEsc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterPopup.dismiss();
                }
            });

            sportYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each empty choice falls back to the first entry of its list, so get(0)
                    // requires every options list to be non-empty. Example: if only an apparatus
                    // item was tapped, the query sends that para plus the first order, target-body
                    // and gender paras.
                    filterPopup.dismiss();
                    if (TextUtils.isEmpty(orderPara)) {
                        orderPara = sportCourse.getOrders().get(0).getPara();
                    }
                    if (TextUtils.isEmpty(apparatusPara)) {
                        apparatusPara = sportCourse.getApparatus().get(0).getPara();
                    }
                    if (TextUtils.isEmpty(targetBodyPara)) {
                        targetBodyPara = sportCourse.getTarget_body().get(0).getPara();
                    }
                    if (TextUtils.isEmpty(genderPara)) {
                        genderPara = sportCourse.getGender().get(0).getPara();
                    }
                    // The query runs only when the current tab shows AllVideosFragment; on other
                    // tabs the choices are stored but nothing is fetched.
                    if (currentFragment instanceof AllVideosFragment) {
                        ((AllVideosFragment) currentFragment).getCourse(orderPara, apparatusPara, targetBodyPara, genderPara);
                    }
                }
            });

        }
        // The popup drops down below mToolbar.
        filterPopup.showAsDropDown(mToolbar);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading dialog goes up before the request; the result arrives through success.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        ((SportCoursePresenter) mPresenter).onCourseFilterList();
    }

    /**
     * Every item gets status true and the tapped one false, so afterwards the tapped item is the
     * only one with status false; the adapter is then told to redraw. Example: statuses [true,
     * false, true] and a tap on position 2 give [true, true, false]. All four option lists use the
     * OrdersBean type, so this one method serves every grid.
     */
    private void selectFilterItem(List<SportCourse.OrdersBean> data, int position, SportAdapter sportAdapter) {
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isStatus()) {
                data.get(i).setStatus(true);
            }
        }
        data.get(position).setStatus(false);
        sportAdapter.notifyDataSetChanged();
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The order here fixes the indices the tab listener uses: 0 is PromotedVideosFragment, 1
        // is AllVideosFragment and 2 is MyPracticeFragment.
        fragments = new ArrayList<>();
        fragments.add(new PromotedVideosFragment());
        fragments.add(new AllVideosFragment());
        fragments.add(new MyPracticeFragment());
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().toString().isEmpty()) {
                    return;
                }
                // Tabs are matched by their visible text, so a title other than these three leaves
                // currentFragment and the filter icon unchanged.
                switch (tab.getText().toString()) {
                    case "推荐":
                        currentFragment = fragments.get(0);
                        filterIcon.setVisibility(View.GONE);
                        // pagingEnabled is a static flag on ProscribeViewPager, shared by every
                        // instance, and each branch sets it back to true.
                        ProscribeViewPager.pagingEnabled = true;
                        break;
                    case "全部":
                        filterIcon.setVisibility(View.VISIBLE);
                        currentFragment = fragments.get(1);
                        ProscribeViewPager.pagingEnabled = true;
                        break;
                    case "我的":
                        currentFragment = fragments.get(2);
                        filterIcon.setVisibility(View.GONE);
                        ProscribeViewPager.pagingEnabled = true;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Creates the tabs from the pager adapter and keeps tab and page selection in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_library;
    }

    @Override
    public void success(SportCourse data) {
        // Only stores the data; the popup reads it on the next filter-icon tap and is not rebuilt
        // if it already exists.
        this.sportCourse = data;
    }
}
