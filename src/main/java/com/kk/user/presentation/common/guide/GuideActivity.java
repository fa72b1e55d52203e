/*
 * Shows a swipeable guide of full-screen images with a page indicator, then moves on to the guide
 * login screen when the last page is tapped. initData builds one ImageView per guideImageIds
 * entry, gives them to GuidePagerAdapter and swaps the indicator image whenever a page is
 * selected. The back key is swallowed, so tapping the final page is the exit coded here.
 */
package com.kk.user.presentation.common.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.kk.common.utils.SpHelper;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.presentation.login.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_point)
    ImageView mIvPoint;

    private List<ImageView> pageViews;
    private int[] loadingImageIds = {
            R.drawable.bg_guide_loading_1,
            R.drawable.bg_guide_loading_2,
            R.drawable.bg_guide_loading_3,
    };
    private int[] guideImageIds = {R.drawable.bg_guide1, R.drawable.bg_guide2, R.drawable.bg_guide3};

    public static void startGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        setTransparentNavigation();
    }

    @Override
    public void initData() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setBackgroundResource(guideImageIds[i]);
            pageViews.add(imageView);

            // Only the last page (index 2 with three images) gets a click listener, so taps on
            // earlier pages do nothing.
            if (i == guideImageIds.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoLogin();
                    }
                });
            }
        }
        mViewPager.setAdapter(new GuidePagerAdapter(pageViews));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes loadingImageIds directly, so page 0 shows bg_guide_loading_1;
                // the array needs an entry for every page.
                mIvPoint.setImageResource(loadingImageIds[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    private void gotoLogin() {
        // Records false under is_first_start before leaving the guide.
        SpHelper.put("is_first_start", false);
        GuideLoginActivity.startGuideLoginActivity(this);
        // Finishing removes the guide from the back stack, so back from the login page does not
        // return here.
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onBackPressed() {
        // 引导页屏蔽返回键
    }
}
