/*
 * Overlay dialog for a workout player: it switches between a ready panel and a rest panel and
 * shows a number in a TextSwitcher. setActionName shows the ready panel with the action name and
 * the navigation arrows. setActionRedy shows a given second. setActionAduioTime or
 * setActionVideoTime then start a Handler loop that steps the shown count from 1 up to a total.
 * setActionRest and actionRepose switch to and update the rest panel. The ready flag, shared by
 * setActionRedy and resetActionView, makes the one-time setup happen once per action. Taps are
 * forwarded to the PlayerControlListener given to setIPNotify.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;

public class ActionCountdownDialog extends Dialog implements View.OnClickListener, ViewSwitcher.ViewFactory {

    private Context context;
    private TextView actionName;
    private ImageView preBtn;
    private ImageView nextBtn;
    private ImageView playerFlag;
    private LinearLayout actionLayout;
    private TextView timesText;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    private Animation pushUpInAnim;
    private Animation pushUpOutAnim;


    /**
     * Mirrors the arrow buttons' visibility so setNavVisible can skip calls that change nothing;
     * since it starts true, a first setNavVisible(true) leaves the views as the layout made them.
     */
    private boolean navVisible = true;
    /**
     * True while the next setActionRedy call is the first of a ready phase; resetActionView sets
     * it back so the next action's first ready tick again blanks the counter, applies push-up
     * animations and hides the unit label.
     */
    private boolean ready = true;

    private TextSwitcher countdownSwitcher;
    private RelativeLayout readyLayout;
    private LinearLayout reposeLayout;
    private TextSwitcher reposeNameSwitcher;
    private ImageView reposeNextPic;
    private TextView reposeNextName;
    private PlayerControlListener listener;


    /**
     * 当前次数
     */
    private int currentCount;
    /**
     * Upper end of the count loop, set from the time argument in startCountdown.
     */
    private int totalCount;

    // Counts currentCount up to totalCount, one step every 20 ms
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Drops any tick still queued, so restarting while a loop runs does not leave
                    // two message chains stepping the count twice per 20 ms.
                    removeMessages(0);
                    // Example: with totalCount 12 the switcher shows 1, 2, … 12 about 20 ms apart,
                    // then the chain ends because no further message is posted; a total of 0 or
                    // less shows nothing.
                    if (currentCount < totalCount) {
                        currentCount++;
                        countdownSwitcher.setText(currentCount + "");
                        timerHandler.sendEmptyMessageDelayed(0, 20);
                    }
                    break;
            }
        }
    };

    /**
     * The context is kept for loading animations and building switcher children; the window
     * animation style is set here, before onCreate runs.
     */
    public ActionCountdownDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.getWindow().setWindowAnimations(R.style.CoureSysle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the device screen on while this dialog's window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.course_gaussian_blur);
        // Views can only be looked up after setContentView, so initViews must follow it.
        initViews();
    }

    private void initViews() {
        // The back key cannot dismiss the dialog.
        setCancelable(false);
        fadeInAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        pushUpInAnim = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
        pushUpOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_up_out);
        countdownSwitcher = (TextSwitcher) findViewById(R.id.actionName);
        reposeNameSwitcher = (TextSwitcher) findViewById(R.id.course_repose_name);
        readyLayout = (RelativeLayout) findViewById(R.id.course_ready);
        reposeLayout = (LinearLayout) findViewById(R.id.course_repose);
        reposeNextPic = (ImageView) findViewById(R.id.course_repose_nextpic);
        reposeNextName = (TextView) findViewById(R.id.course_repose_next_name);
        actionName = (TextView) findViewById(R.id.actionTvName);
        // Each TextSwitcher calls makeView for its two child TextViews, so the factory must be set
        // before any setText.
        countdownSwitcher.setFactory(this);
        reposeNameSwitcher.setFactory(this);
        // Both switchers start with the same fade Animation objects; once setActionRedy has run,
        // the counter switcher keeps the push-up pair, since resetActionView does not restore the
        // fades.
        reposeNameSwitcher.setInAnimation(fadeInAnim);
        reposeNameSwitcher.setOutAnimation(fadeOutAnim);
        countdownSwitcher.setInAnimation(fadeInAnim);
        countdownSwitcher.setOutAnimation(fadeOutAnim);
        preBtn = (ImageView) findViewById(R.id.preBtn);
        nextBtn = (ImageView) findViewById(R.id.nextBtn);
        playerFlag = (ImageView) findViewById(R.id.palyer_flag);
        actionLayout = (LinearLayout) findViewById(R.id.actionLry);
        timesText = (TextView) findViewById(R.id.how_times);

        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playerFlag.setOnClickListener(this);
    }

    /**
     * Prepares a new action: the ready panel replaces the rest panel, the name replaces the
     * counter layout, and the arrows are shown again.
     */
    public void setActionName(String name) {
        showReadyLayout(true);
        actionLayout.setVisibility(View.GONE);
        actionName.setVisibility(View.VISIBLE);
        actionName.setText(name);
        setNavVisible(true);
    }

    private void setNavVisible(boolean v) {
        if (this.navVisible == v) return;

        if (v) {
            preBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
        } else {
            preBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
        }

        this.navVisible = v;
    }

    private void showReadyLayout(boolean show) {
        if (show) {
            // Only switches panels when the ready panel is hidden, so repeated calls during the
            // ready phase change nothing.
            if (readyLayout.getVisibility() == View.GONE) {
                readyLayout.setVisibility(View.VISIBLE);
                reposeLayout.setVisibility(View.GONE);
            }
        } else {
            readyLayout.setVisibility(View.GONE);
            reposeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first call after a reset it blanks the counter, swaps in the push-up animations and
     * hides the unit label, then shows the second; later calls only change the number. Example:
     * calls with 3, 2, 1 do the setup on 3, then just show 2 and 1.
     */
    public void setActionRedy(int second) {
        if (ready) {
            countdownSwitcher.setText("");
            setSwitchAnimations(pushUpInAnim, pushUpOutAnim);
            timesText.setVisibility(View.GONE);
            ready = false;
        }
        countdownSwitcher.setText(String.valueOf(second));
    }


    /**
     * Timed action: shows the counter layout labelled 秒 and starts counting up to time.
     */
    public void setActionAduioTime(int time) {
        resetActionView();
        timesText.setText("秒");
        startCountdown(time);
    }

    /**
     * Same as the timed case but with the 次 label for a repetition count.
     */
    public void setActionVideoTime(int time) {
        resetActionView();
        timesText.setText("次");
        startCountdown(time);
    }

    /**
     * Switches to the rest panel with the remaining seconds, the next action's name, and its
     * picture loaded from nextUrl.
     */
    public void setActionRest(int second, String nextName, String nextUrl) {
        showReadyLayout(false);
        reposeNameSwitcher.setText(String.valueOf(second));
        reposeNextName.setText(nextName);
        ImageLoader.loadNormalImage(context, nextUrl, -1, reposeNextPic);
    }

    /**
     * Only updates the rest-panel seconds; the panel is visible only after setActionRest has run.
     */
    public void actionRepose(int second) {
        reposeNameSwitcher.setText(String.valueOf(second));
    }

    private void resetActionView() {
        // Re-arms setActionRedy's one-time setup for the next ready phase.
        ready = true;
        actionLayout.setVisibility(View.VISIBLE);
        actionName.setVisibility(View.GONE);
        timesText.setVisibility(View.VISIBLE);
    }

    /**
     * currentCount starts at 0 so the first tick shows 1; the arrows stay hidden until the next
     * setActionName.
     */
    private void startCountdown(int time) {
        this.totalCount = time;
        currentCount = 0;
        timerHandler.sendEmptyMessage(0);
        setNavVisible(false);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        // Context.getColor exists only from API 23, so older devices use Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23) {
//运行在23和23以上的
            t.setTextColor(this.context.getColor(R.color.white));
        } else {
//不运行在23以上的
            t.setTextColor(context.getResources().getColor(R.color.white));
        }
        t.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so the digits are 52 sp.
        t.setTextSize(52);
        return t;
    }

    private void setSwitchAnimations(Animation animationIn, Animation animationOut) {
        countdownSwitcher.clearAnimation();
        //进和出
        countdownSwitcher.setInAnimation(animationIn);
        countdownSwitcher.setOutAnimation(animationOut);
    }


    @Override
    public void onClick(View v) {
        // Arrow taps always reach the listener, which must be set through setIPNotify first; the
        // player flag counts as next only while the rest panel is visible.
        switch (v.getId()) {
            case R.id.preBtn:
                listener.preAction();
                break;
            case R.id.nextBtn:
                listener.nextAction();
                break;
            case R.id.palyer_flag:
                if (reposeLayout.getVisibility() == View.VISIBLE) {
                    listener.nextAction();
                }
                break;
        }
    }

    public void setIPNotify(PlayerControlListener listener) {
        this.listener = listener;
    }
}
