/*
 * Main screen hosting four fragment tabs in a FragmentTabHost. It keeps the tab highlight in step
 * with the current tab, sends the fourth tab to login when the user is logged out, and needs two
 * back presses to exit. The RemindPresenter from getPresenter fetches reminders on resume and when
 * the first tab is chosen. onGetedAllRemind turns the counts into EventBus events 2 and 3, which
 * onEventMain shows as dots. Other event types switch tabs after a short delay or close the
 * screen.
 */
package com.kk.user.presentation.kkmain.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.presentation.discovery.view.DiscoveryFragment;
import com.kk.user.presentation.kkmain.home.RemindPresenter;
import com.kk.user.presentation.kkmain.view.core.KKMainCoreFragment;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.MeFragment;
import com.kk.user.presentation.store.view.KKStoreFragment;
import com.kk.user.widget.MainTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements RemindView{



    @BindView(R.id.tabhost)
    public FragmentTabHost mFragmentTabHost;
    @BindView(R.id.rl_root)
    public RelativeLayout mRlRoot;

    /**
     * Loaded from a resource array and indexed in step with tabClasses and tabIcons, so it needs
     * at least four entries.
     */
    private String[] tabTags;
    /**
     * True for 2000 ms after a first back press; a Timer thread resets it.
     */
    private boolean backPressed = false;
    /**
     * Runs delayed tab switches on the main thread; its pending posts are removed and it is set to
     * null in onDestroy.
     */
    private Handler handler;

    private RemindPresenter remindPresenter;

    /**
     * Static, so the counts are shared by every instance. onGetedAllRemind sets them and event 33
     * zeroes them.
     */
    public static int topicsRemindCount;
    public static int messageRemindCount;

    /**
     * Array order fixes the tab indexes used below: dots go on index 1 and index 3, the login
     * check is on index 3, and reminder refresh is on index 0.
     */
    public Class[] tabClasses = new Class[]{
            KKMainCoreFragment.class,

            DiscoveryFragment.class,

            KKStoreFragment.class,

            MeFragment.class
    };
    private int[] tabIcons = new int[]{
            R.drawable.bg_main_tab_kuaikuai_selector,
            R.drawable.bg_main_tab_discover_selector,
            R.drawable.bg_main_tab_shop_selector,
            R.drawable.bg_main_tab_me_selector,
    };


    public MainActivity() {
        handler = new Handler();
    }

    public static void startMainActivity(Context context) {

        Intent intent = new Intent(context, MainActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        super.findViews();


        // The cast holds because getPresenter returns a RemindPresenter.
        remindPresenter = (RemindPresenter) mPresenter;

        tabTags = getResources().getStringArray(R.array.main_tab_tag);
        // The tab host must be set up before any tab is added.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);

        for (int i = 0; i < tabClasses.length; i++) {
            // Each indicator is a MainTabView; updateTabFocus and onEventMain cast tab views back
            // to that type.
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(tabTags[i]).setIndicator(createTabView(i));
            mFragmentTabHost.addTab(spec, tabClasses[i], null);
        }

        // 0 is the no-dividers mode.
        mFragmentTabHost.getTabWidget().setShowDividers(0);
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                updateTabFocus();

                // Reminders are refreshed only when the first tab is chosen and the user is logged
                // in.
                if (s != null && s.equals(tabTags[0]) && LoginSession.getInstance().isLogin()) {
                    remindPresenter.getUserIndexReminds();
                }
            }
        });

        // This click listener replaces the tab's own select-on-click handler, so the fourth tab is
        // chosen only through setCurrentTab here. When logged out, the user is sent to login and
        // the host returns to the first tab.
        mFragmentTabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (LoginSession.getInstance().isLogin() == false) {
                    ToastUtils.showToast(getString(R.string.please_login));
                    LoginActivity.startLoginActivity(MainActivity.this);
                    mFragmentTabHost.setCurrentTab(0);
                } else {
                    mFragmentTabHost.setCurrentTab(3);
                }

            }
        });

        // Highlights the first tab by hand, because the change listener was not set when that tab
        // first became current.
        MainTabView mainTabView = (MainTabView) mFragmentTabHost.getTabWidget().getChildTabViewAt(0);
        mainTabView.setTextFocus(true);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new RemindPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes reminder counts each time the screen returns to the foreground, but only when
        // logged in.
        if (LoginSession.getInstance().isLogin()) {
            remindPresenter.getUserIndexReminds();

        }
    }

    private MainTabView createTabView(int position) {
        MainTabView view = new MainTabView(this);
        // Icon and label share the tab's index.
        view.setImageResource(tabIcons[position]).setTextContent(tabTags[position]);
        return view;
    }

    /**
     * 更新tab显示
     */
    private void updateTabFocus() {
        TabWidget widget = mFragmentTabHost.getTabWidget();
        for (int i = 0; i < widget.getChildCount(); i++) {
            MainTabView view = (MainTabView) widget.getChildTabViewAt(i);
            // Exactly one tab, the current one, shows focused text.
            if (i == mFragmentTabHost.getCurrentTab()) {
                view.setTextFocus(true);
            } else {
                view.setTextFocus(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 如果退出两次退出应用
     */
    private void handleBackPress() {
        // A second press within 2000 ms exits. Presses at 0 s and 1.5 s close the screen; presses
        // at 0 s and 2.5 s only show the hint again.
        if (!backPressed) {
            backPressed = true;
            ToastUtils.showToast(getString(R.string.app_back_hint));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        } else {
            MobclickAgent.onKillProcess(MainActivity.this);
            // The session is marked logged out before the screen closes.
            LoginSession.getInstance().setLoginStatus(false);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent returns the user to the first tab.
        mFragmentTabHost.setCurrentTab(0);
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        switch (event.type) {

            case 2: // unread topic reminds: dot on the second tab
                // The event data must be an Integer count; 0 hides the dot and a positive count
                // shows it.
                MainTabView communityTab = (MainTabView) mFragmentTabHost.getTabWidget().getChildAt(1);

                communityTab.setDotVisibility(((int) event.data) > 0 ? View.VISIBLE : View.GONE);
                break;
            case 3: // unread messages: dot on the last tab
                MainTabView personTab = (MainTabView) mFragmentTabHost.getTabWidget().getChildAt(3);

                personTab.setDotVisibility(((int) event.data) > 0 ? View.VISIBLE : View.GONE);
                break;

            case 58:

                // The tab switch waits 200 ms on the handler. If the activity is destroyed first,
                // onDestroy drops it.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(11));

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFragmentTabHost.setCurrentTab(0);
                    }
                }, 200);

                break;

            case 57:

                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(11));

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFragmentTabHost.setCurrentTab(2);
                    }
                }, 200);

                break;

            case 33:

                // Both static counts are reset before the screen closes.
                messageRemindCount = topicsRemindCount = 0;

                MainActivity.this.finish();
                break;

            case 28:
                MobclickAgent.onKillProcess(MainActivity.this);
                MainActivity.this.finish();
                // After finishing, the whole process is ended.
                System.exit(0);

                break;


        }
    }

    @Override
    public void onGetedAllRemind(IndexRemindEntity remind) {
        // The topic count is passed on only when logged in; the message count is not checked. A
        // count of 0 sends nothing, so this method never hides a dot already shown.
        if (remind.topics_reminds_size > 0 && LoginSession.getInstance().isLogin()){

            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(2,remind.topics_reminds_size));
            topicsRemindCount = remind.topics_reminds_size;

        }

        if (remind.message_size > 0){

            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(3,remind.message_size));
            messageRemindCount = remind.message_size;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null){
            // Clears pending delayed tab switches so they cannot run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
