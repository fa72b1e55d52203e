/*
 * Supplies a two-page fragment pager. The titles array has two entries, so getCount returns 2, and
 * each page index serves as both its title index and the argument to AnnounceFragment.newInstance.
 */
package com.kk.user.presentation.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kk.user.presentation.me.view.AnnounceFragment;

public class AnnounceReminderPagerAdapter extends FragmentPagerAdapter {
    /**
     * The order of this array fixes which title goes with which newInstance position: index 0 and
     * index 1.
     */
    private String[] titles ={"公告", "提醒"};

    public AnnounceReminderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return AnnounceFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
