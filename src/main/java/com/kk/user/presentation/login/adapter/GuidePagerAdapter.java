/*
 * Pages a fixed list of ImageViews in a ViewPager. Each page's key object is the ImageView itself:
 * it is added to the container when instantiated and removed when destroyed. That is why
 * isViewFromObject is a plain identity test.
 */
package com.kk.user.presentation.login.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kk.common.utils.Logger;

import java.util.List;

/**
 * 引导页适配器
 */
public class GuidePagerAdapter extends PagerAdapter {
    private List<ImageView> images = null;
    public GuidePagerAdapter(List<ImageView> images){
        this.images =images;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list gives no pages and a null list throws
        // here.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void                    destroyItem (ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }
    @Override
    public     Object        instantiateItem           (ViewGroup container, int position) {
        // An ImageView can have only one parent, so each one must be removed in destroyItem before
        // the pager instantiates that position again.
        container.addView(images.get(position));

        Logger.i("instantiateItem position="+position);
        return images.get(position);
    }

}
