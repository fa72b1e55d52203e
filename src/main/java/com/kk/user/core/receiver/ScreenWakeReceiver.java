/*
 * Reacts to screen and alarm broadcasts. Screen off starts the keep-alive activity through
 * KeepAliveManager, and screen on finishes it. User present does nothing. The alarm action sent
 * from AlarmScheduleReceiver's notification taps opens SplashActivity when no user is logged in.
 */
package com.kk.user.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.common.utils.Logger;
import com.kk.user.core.session.LoginSession;
import com.kk.user.presentation.common.gray.KeepAliveManager;
import com.kk.user.presentation.login.view.SplashActivity;

/**
 * 屏幕唤醒接收
 */
public class ScreenWakeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.e("onReceive action:%s", action);
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
            KeepAliveManager.getsInstance().startAliveActivity(context);
        } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
            KeepAliveManager.getsInstance().finishAliveActivity();
        } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {

        } else if (TextUtils.equals(action, "com.kk.user.ALARM_ACTION")) {
            // When a user is logged in, tapping an alarm notification opens nothing; the
            // notification is auto-cancelled.
            if (!LoginSession.getInstance().isLogin()) {
                Intent intent1 = new Intent(context, SplashActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            }
        }
    }
}
