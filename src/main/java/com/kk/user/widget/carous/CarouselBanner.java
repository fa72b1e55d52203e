/*
 * Keeps a list of ImageViews as the only data of a ViewPager adapter; every setter ends in
 * setBannerString, which rebuilds that list. A self-reposting Runnable advances the pager every
 * 3000ms while turning is true, wrapping from the last page to the first, and the dot indicator
 * follows every page change. The turning flag survives detaching, so a banner that was started
 * resumes when it is reattached, while the pending task is dropped on detach.
 */
package com.kk.user.widget.carous;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.entity.JumpEntity;
import com.kk.user.widget.DotIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pictures in a pager with a dot per page, moving on every 3 s while started
 * (startBanner/stopTurning follow the screen's resume and pause). Setting pictures shows the
 * banner; a tap on a picture tells the listener its index in the list given.
 */
public class CarouselBanner extends FrameLayout {

    private static final int TURN_INTERVAL = 3000;
    private final ViewPager viewPager;
    private final DotIndicatorView indicator;
    /**
     * Shared by the adapter and turnTask. It is refilled in place and never reassigned, so the
     * adapter sees the new pictures after notifyDataSetChanged.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one picture nothing moves, but the task still reposts itself, so
            // pictures set later start turning without another startBanner call.
            if (pages.size() > 1) {
                // Example with 3 pages: 0, 1, 2, then (2 + 1) % 3 = 0 goes back to the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, TURN_INTERVAL);
        }
    };

    public CarouselBanner(Context context) {
        this(context, null);
    }

    public CarouselBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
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
                // Each page object is the ImageView itself, which isViewFromObject compares by
                // identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager drop its existing pages after
                // notifyDataSetChanged and build them again from the refilled list.
                return POSITION_NONE;
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new DotIndicatorView(context);
        // The dot indicator sits in the bottom 20dp, over the pictures.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpTopx(context, 20), Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    /** Full width, two fifths of it high. */
    public void setBannerSize() {
        // Example: a 1080px-wide screen gives a 432px-high banner.
        int height = DensityUtils.getScreenWidthpx(getContext()) * 2 / 5;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params yet, new full-width ones are made; otherwise only the height
        // changes and the width is kept.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        setLayoutParams(lp);
    }

    public void setBannerTitlePic(List<JumpEntity> list, BannerItemClickListener listener) {
        List<String> urls = new ArrayList<>();
        // Only each entity's pic is used, so the index the listener receives is the position in
        // list.
        for (JumpEntity entity : list) {
            urls.add(entity.pic);
        }
        setBannerString(urls, listener);
    }

    /** The course-buy banners: the same pictures-and-tap as setBannerTitlePic. */
    public void setBannerBuyPic(List<JumpEntity> list, BannerItemClickListener listener) {
        setBannerTitlePic(list, listener);
    }

    /** Pictures with no tap action. */
    public void setBannerPage(List<String> urls) {
        setBannerString(urls, null);
    }

    public void setBannerString(List<String> urls, final BannerItemClickListener listener) {
        pages.clear();
        for (int i = 0; i < urls.size(); i++) {
            // A final copy of i is captured, so each click reports its own index.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture is loaded centre-cropped, with R.mipmap.defult_banner passed to the
            // loader as its default image.
            ImageLoader.loadCenterCrop(getContext(), urls.get(i), R.mipmap.defult_banner, image);
            if (listener != null) {
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
            pages.add(image);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Goes back to the first page without animation, so a shorter new list never leaves the
        // pager past its end.
        viewPager.setCurrentItem(0, false);
        indicator.setCount(pages.size());
        // A single picture shows no dots.
        indicator.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        // An empty list leaves the visibility as it was, so a banner its caller has hidden stays
        // hidden.
        if (!pages.isEmpty()) {
            setVisibility(VISIBLE);
        }
        // Restarting resets the wait, so the first new picture gets a full interval.
        if (turning) {
            startBanner();
        }
    }

    public void startBanner() {
        turning = true;
        // Removing the task first keeps repeated starts from stacking several turn tasks.
        removeCallbacks(turnTask);
        postDelayed(turnTask, TURN_INTERVAL);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            startBanner();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the task is removed; turning stays set, so onAttachedToWindow can restart it.
        removeCallbacks(turnTask);
    }

    public interface BannerItemClickListener {
        void onItemClick(int position);
    }
}
