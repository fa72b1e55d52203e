/*
 * Reads the picture list and start index from the Intent and builds a fresh ImageView for each
 * page in an inline PagerAdapter. A page-change listener keeps a DotIndicatorView in step with the
 * pager. A null list is treated as empty, and the start index is clamped into range, so neither
 * one can cause an out-of-range page.
 */
package com.kk.user.presentation.common.photobrowse;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.widget.DotIndicatorView;
import com.kk.user.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures ("pics", urls or local paths) to swipe through, starting at "current", with
 * a dot per picture. A tap on a picture closes the screen.
 */
public class PhotoBrowseActivity extends BaseActivity {
    @BindView(R.id.pv_viewpager)
    HackyViewPager pvViewpager;
    @BindView(R.id.dv_indicator)
    DotIndicatorView dvIndicator;

    /**
     * Puts no "current" extra, so on this path the viewer always opens on the first picture.
     */
    public static void startActivity(Context context, ArrayList<String> pics) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("pics", pics);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected void initData() {
        super.initData();
        List<String> pics = getIntent().getStringArrayListExtra("pics");
        // A missing list becomes an empty one, so getCount and the indicator work with zero pages.
        final List<String> pages = pics == null ? new ArrayList<String>() : pics;
        // Clamps the start page: with 5 pictures and current 9, min gives 4; with an empty list
        // size()-1 is -1, and max raises it to 0.
        int current = Math.max(0, Math.min(getIntent().getIntExtra("current", 0), pages.size() - 1));
        pvViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping anywhere on the picture closes the viewer.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader.loadNormalImage(PhotoBrowseActivity.this, pages.get(position), -1, imageView);
                // Each page is added to the container at full size and returned as its own key,
                // which isViewFromObject matches by identity.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view of a page the pager has let go, so views of distant pages are
                // not kept.
                container.removeView((View) object);
            }
        });
        dvIndicator.setCount(pages.size());
        // A single picture or none hides the dots.
        dvIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        pvViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dvIndicator.setCurrent(position);
            }
        });
        // Jumps without animation to the clamped page.
        pvViewpager.setCurrentItem(current, false);
        // Set by hand because selecting page 0 on a fresh pager does not call onPageSelected, so
        // the listener alone would leave the dots unset.
        dvIndicator.setCurrent(current);
    }
}
