/*
 * Supplies a fixed-title tab pager: the caller's fragment list gives the pages in order, and the
 * title array labels them by the same index, so the list must not hold more fragments than there
 * are titles.
 */
package com.kk.user.presentation.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CoursePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles = new String[]{"推荐", "全部", "我的"};

    public CoursePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
