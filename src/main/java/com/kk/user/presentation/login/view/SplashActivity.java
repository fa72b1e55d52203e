/*
 * Startup screen that asks the presenter for app resources and a silent login, then waits for a
 * callback naming the next screen. Each onGoto* callback records the route in nextTarget (1 guide,
 * 2 main, 3 personal info with an argument, 4 guide login), requests the splash resource and
 * schedules that route 3 seconds later on NavigationHandler. If a splash resource arrives with its
 * ad switch on, the pending route is cancelled, the image is shown and a per-second countdown
 * (message 5) takes over. It navigates to nextTarget when the count reaches zero or when the skip
 * text is tapped. A failed silent login skips the wait.
 */
package com.kk.user.presentation.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.service.PushService;
import com.kk.user.core.session.LoginSession;
import com.kk.user.presentation.common.guide.GuideActivity;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;
import com.kk.user.presentation.login.model.SplashResEntity;
import com.kk.user.presentation.login.presenter.SplashPresenter;
import com.kk.user.presentation.personal.view.PersonInfoActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity implements SplashView {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    @BindView(R.id.tv_time_remain)
    TextView mTvTimeRemain;


    private SplashPresenter presenter;

    /**
     * Default wait before leaving the splash when no ad replaces it.
     */
    private final int splashDelayMs=3000;
    /**
     * Not final: onDestroy sets it to null after clearing its queue.
     */
    private NavigationHandler navHandler=new NavigationHandler(this);
    /**
     * Message code of the chosen route, 0 until the presenter picks one; the skip tap and the end
     * of the ad countdown act only when it is non-zero.
     */
    private int nextTarget;

    /**
     * Extra argument for route 3, forwarded as msg.arg1 to PersonInfoActivity.
     */
    private int targetArg;


    /**
     * Seconds left on the ad, loaded from showSec and counted down by message 5.
     */
    private int countdownSeconds;
    private boolean adReady;

    /**
     * A skip tap drops every queued message, both the delayed route and the countdown ticks, then
     * sends the route at once so navigation happens only once.
     */
    private KKClickListener skipClickListener=new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            if (v.getId()==R.id.tv_time_remain){
                if (nextTarget!=0){
                    navHandler.removeCallbacksAndMessages(null);
                    Message msg2=new Message();
                    msg2.what=nextTarget;
                    msg2.arg1=targetArg;
                    navHandler.sendMessage(msg2);
                }

            }
        }
    };



    @Override
    protected void initData() {
        super.initData();
        mTvTimeRemain.setOnClickListener(skipClickListener);
        presenter = (SplashPresenter) mPresenter;
        // Resource fetch and silent login start together; the login result comes later through one
        // of the SplashView callbacks.
        presenter.getAppResource();
        presenter.onSilentLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter getPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * Each route callback stores nextTarget before calling getSplashRes and scheduling the default
     * 3-second navigation.
     */
    @Override
    public void onGotoGuide() {
        nextTarget = 1;
        presenter.getSplashRes();
        navHandler.sendEmptyMessageDelayed(1, splashDelayMs);
    }

    @Override
    public void onGotoBaseInfo(int uploadHeadPortrait) {
        Logger.e("PushService--------");
        // The push service starts on the base-info and main-page routes only, not on the guide
        // routes.
        startService(new Intent(this, PushService.class));


        nextTarget = 3;
        targetArg=uploadHeadPortrait;
        // arg1 carries the portrait flag on the delayed message; targetArg keeps it for the skip
        // and countdown paths, which build new messages.
        Message msg = navHandler.obtainMessage(3);
        msg.arg1 = targetArg;
        presenter.getSplashRes();
        navHandler.sendMessageDelayed(msg,splashDelayMs);
    }


    @Override
    public void onGotoMainPage() {
        Logger.e("PushService");
        startService(new Intent(this, PushService.class));
        nextTarget = 2;
        presenter.getSplashRes();
        navHandler.sendEmptyMessageDelayed(2, splashDelayMs);
    }

    @Override
    public void onGotoGuideLogin() {
        nextTarget = 4;
        presenter.getSplashRes();
        navHandler.sendEmptyMessageDelayed(4, splashDelayMs);
    }

    /**
     * No delay here: the stored login user is cleared and guide login opens at once.
     */
    @Override
    public void onLoginFailed() {
        LoginSession.getInstance().clearLoginUser();
        GuideLoginActivity.startGuideLoginActivity(this);
        finish();
    }

    /**
     * Returns early when the ad switch is off, so the scheduled 3-second route stays in place.
     */
    @Override
    public void getSplashResSuccess(ResponseSplashResEntity data,String adPath){
        final SplashResEntity splashRes=data.res;
        if (!splashRes.adSwitch){
            return;
        }
        // runOnUiThread runs the block at once on the main thread and otherwise posts it there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(adPath);
                    mIvSplash.setImageBitmap(bitmap);
                    mTvTimeRemain.setVisibility(View.VISIBLE);
                    countdownSeconds=splashRes.showSec;
                    adReady=true;
                    // Replacing the queue with message 5 means the ad's showSec, not
                    // splashDelayMs, now decides when to leave; an exception before this line is
                    // only logged, and the default route keeps its schedule.
                    navHandler.removeCallbacksAndMessages(null);
                    navHandler.sendEmptyMessage(5);
                }catch (Exception e){
                    Logger.e("getSplashResSuccess"+e.getMessage());
                }
            }
        });


    }

    private void updateSkipText(){
        mTvTimeRemain.setText(countdownSeconds+"  跳过");
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue before dropping the handler stops a delayed route from opening
        // another screen after this one is destroyed.
        if(navHandler!=null) {
            navHandler.removeCallbacksAndMessages(null);
            navHandler=null;
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        ActivityHelper.attachContext(newBase);
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.handleBackPressed(this);
    }

    /**
     * Static with a weak reference, so queued delayed messages do not hold the activity; messages
     * that arrive after it is collected are ignored.
     */
    static class NavigationHandler extends Handler{
        private final WeakReference<SplashActivity> activityRef;

        NavigationHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Cases 1 to 4 open the routed screen and finish the splash.
                case 1:
                    GuideActivity.startGuideActivity(activity);
                    activity.finish();
                    break;
                case 2:
                    MainActivity.startMainActivity(activity);
                    activity.finish();
                    break;
                case 3:
                    PersonInfoActivity.startPersonInfoActivity(activity,msg.arg1);
                    activity.finish();
                    break;
                case 4:
                    GuideLoginActivity.startGuideLoginActivity(activity);
                    activity.finish();
                    break;
                case 5:
                    Logger.e("----"+activity.countdownSeconds);
                    // Example: showSec 3 shows 3, 2 and 1 one second apart, and the fourth tick
                    // finds 0 and sends the route; if nextTarget is still 0 then, the ticks just
                    // stop and nothing is sent.
                    if (activity.countdownSeconds>0){
                        activity.updateSkipText();
                        activity.countdownSeconds--;
                        activity.navHandler.sendEmptyMessageDelayed(5,1000);
                    }else{
                        if (activity.nextTarget!=0){
                            // Removes any leftover queued messages so the route is sent only once.
                            activity.navHandler.removeCallbacksAndMessages(null);
                            Message msg2=new Message();
                            msg2.what=activity.nextTarget;
                            msg2.arg1=activity.targetArg;
                            activity.navHandler.sendMessage(msg2);
                        }
                    }
                    break;
            }
        }
    }
}
