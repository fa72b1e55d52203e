/*
 * Shows one sticker image page per URL in a ViewPager, loading each image asynchronously and
 * hiding that page's progress bar once a bitmap arrives. instantiateItem inflates a page, adds it
 * to the container and stores it in pageViews at its position; destroyItem removes it and clears
 * that slot. setPrimaryItem records the page on screen for getCurrentView. EventBus messages 53
 * and 54 are sent when a page is built and when its image loads.
 */
package com.kk.user.presentation.common.sticker.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.kk.common.image.BitmapCallback;
import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are built per URL. Every live page is also kept in pageViews at its adapter position.
 */
public class StickerPagerAdapter extends PagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so remove also changes the caller's list.
     */
    private List<String> urls;
    private List<View> pageViews;
    private View currentView;


    public StickerPagerAdapter(List<String> urls) {
        this.urls = urls;
        pageViews = new ArrayList<>();
    }

    /**
     * index must be a valid position in urls. With POSITION_NONE every page is destroyed and
     * rebuilt, so pageViews refills at the shifted positions.
     */
    public void remove(int index) {
        urls.remove(index);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(53));
        final View photoView = View.inflate(container.getContext(), R.layout.item_photo_sticker_layout, null);
        final StickerView pv_photo = photoView.findViewById(R.id.pv_photo);
        final ProgressBar progressBar = photoView.findViewById(R.id.pb_loading);
        // Only a non-null bitmap hides the spinner and sends event 54; a null result leaves the
        // page loading.
        ImageLoader.loadNormalPreview(container.getContext(), urls.get(position), -1, pv_photo, false, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap resource) {
                if (resource != null) {
                    progressBar.setVisibility(View.GONE);
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(54));
                }
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // pageViews is indexed by adapter position; destroyItem clears the slot again.
        while (pageViews.size() <= position) {
            pageViews.add(null);
        }
        pageViews.set(position, photoView);
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that every existing page is stale, so notifyDataSetChanged rebuilds all
        // of them.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is cleared only if it still holds this view, so a newer page built at the same
        // position is kept.
        if (position < pageViews.size() && pageViews.get(position) == object) {
            pageViews.set(position, null);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public View getPage(int position) {
        // Returns null for a destroyed page and throws IndexOutOfBoundsException past the highest
        // position built so far.
        return pageViews.get(position);
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public View getCurrentView() {
        return currentView;
    }
}
