/*
 * Gives the pager two pages, each a CircleListFragment built for one topic type. The page count
 * comes from TYPES alone, and titles is indexed the same way. Every page created is also recorded
 * in the public fragments list so other code can reach it.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kk.user.presentation.discovery.view.CircleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery pages: the class topics (type 200) and, second, all topics (type 100), where a
 * newly published topic shows. fragments holds the pages created so far, in page order (the pager
 * creates them from the first on); pages the fragment manager restores itself are not in it.
 */
public class DiscoveryPagerAdapter extends FragmentPagerAdapter {
    /**
     * TYPES and titles are parallel arrays indexed by position. getCount uses only TYPES, so
     * titles must have at least as many entries.
     */
    private static final int[] TYPES = {200, 100};
    private final String[] titles = {"班级", "广场"};
    /**
     * The context passed in is held for the adapter's lifetime and handed to every fragment it
     * creates.
     */
    private final Context context;
    public final List<Fragment> fragments = new ArrayList<>();

    public DiscoveryPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // position is passed along with the type; the last two arguments are always null here.
        Fragment fragment = CircleListFragment.newInstance(position, context, TYPES[position], null, null);
        // Every call appends, so a second call for the same position would leave two entries for
        // one page.
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
