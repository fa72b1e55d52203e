/*
 * Hosts the announcement and reminder lists in a two-page ViewPager built in code, with two tab
 * labels and a message dot in the toolbar's center menu. Tab clicks move the pager, and the
 * page-change listener recolors the tabs and hides the dot, so both routes end in onPageSelected.
 * The start page comes from the "position" intent extra, read in initData, which needs the pager
 * that findViews creates.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.adapter.AnnounceReminderPagerAdapter;
import com.kk.user.widget.KKAppBar;

/**
 * 公告/提醒页面
 */

public class AnnounceActivity extends BaseTitleActivity {
    private ViewPager viewPager;
    private TextView announceTab, remindTab;
    private View messageDot;
    /**
     * Start page index: 0 is announcements and 1 is reminders, matching the tab handler below.
     */
    private int currentPosition = 0;

    public static void startAnnounceActivity(Context context, int index) {
        startAnnounceActivity(context, index, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
     * context.
     */
    public static void startAnnounceActivity(Context context, int index, boolean newTask) {
        Intent intent = new Intent(context, AnnounceActivity.class);
        intent.putExtra("position", index);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Only the back action is configured; findViews fills the title area with the custom
        // center menu.
        return new KKAppBar.TitleViewConfig()
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The content view is this pager rather than a layout resource; it gets a fixed id because
        // a view made in code has none.
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.announce_view_pager);
        mToolbar.setCenterMenu(this, R.layout.menu_announce_toolbar_title);
        setContentView(viewPager);

        viewPager.setAdapter(new AnnounceReminderPagerAdapter(getSupportFragmentManager()));

        // These lookups depend on setCenterMenu having inflated menu_announce_toolbar_title just
        // above.
        announceTab = (TextView)mToolbar.getCenterMenu().findViewById(R.id.tv_announce);
        remindTab = (TextView)mToolbar.getCenterMenu().findViewById(R.id.tv_remind);
        messageDot = mToolbar.getCenterMenu().findViewById(R.id.view_message_dot);
        // The dot reflects MainActivity.messageRemindCount once, when the screen is built; later
        // changes to the count are not tracked here.
        messageDot.setVisibility(MainActivity.messageRemindCount > 0 ? View.VISIBLE : View.GONE);
        announceTab.setOnClickListener(tabClickListener);
        remindTab.setOnClickListener(tabClickListener);
        announceTab.setTextColor(getResources().getColor(R.color.public_primary_color));    //默认通知selected

        // With this listener in place, moving the pager to page 1 in initData recolors the tabs
        // and hides the dot through onPageSelected; a start page of 0 keeps the colors set just
        // above.
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    @Override
    protected void initData() {
        super.initData();
        currentPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentPosition);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 counts as the reminder page; the dot is hidden there, and
            // nothing in this activity shows it again.
            if (position == 0) {    //默认通知selected
                announceTab.setTextColor(getResources().getColor(R.color.public_primary_color));
                remindTab.setTextColor(getResources().getColor(R.color.public_text_title_color));
            } else {
                announceTab.setTextColor(getResources().getColor(R.color.public_text_title_color));
                remindTab.setTextColor(getResources().getColor(R.color.public_primary_color));
                messageDot.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 自定义标题栏TableView点击事件
     */
    private KKClickListener tabClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            int id = v.getId();
            // Tab ids map to fixed pages: announce to 0, remind to 1.
            switch (id) {
                case R.id.tv_announce:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.tv_remind:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    };

}
