/*
 * Keeps the remaining milliseconds in a field and ticks with a main-thread Handler. setCurrentTime
 * sets and shows the count, and start runs the first tick. Each tick redraws, subtracts the time
 * to the next whole-second change and reposts itself until zero is reached. Detaching from the
 * window removes any pending tick.
 */
package com.kk.user.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 抢购倒计时：显示 时:分:秒（不足一秒按一秒算），每秒走一次，到 0 时回调 TimeUpListener。
 */
public class RushBuyCountDownTimerView extends TextView {

    public interface TimeUpListener {
        void timeIsUp(RushBuyCountDownTimerView rushBuyCountDownTimerView);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private TimeUpListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从 currentTime 倒数到 endTime（毫秒）
     */
    public void setCurrentTime(long currentTime, long endTime) {
        remaining = Math.max(0, endTime - currentTime);
        setText(format(remaining));
    }

    public void start(TimeUpListener listener) {
        this.listener = listener;
        // A pending tick is removed first, so a second start never runs two tick chains at once.
        handler.removeCallbacks(tick);
        show();
    }

    private void show() {
        setText(format(remaining));
        if (remaining <= 0) {
            if (listener != null) {
                listener.timeIsUp(this);
            }
            return;
        }
        // 等到显示的秒数减一
        long delay = (remaining - 1) % 1000 + 1;
        remaining -= delay;
        handler.postDelayed(tick, delay);
    }

    private static String format(long millis) {
        // Rounds up, so 1ms shows as 00:00:01; hours are not capped, so 100 hours shows as
        // 100:00:00.
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
