/*
 * Feeds a fixed list of fragments to a view pager: the page count is the list size, and page index
 * k returns the fragment at index k of that list.
 */
package com.kk.user.presentation.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int k) {
        return fragments.get(k);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
