/*
 * Broadcast receiver that hands each received intent, with its context, to
 * ActivityHelper.handleReceive.
 */
package com.kk.user.presentation.login.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityHelper.handleReceive(context, intent);
    }
}
