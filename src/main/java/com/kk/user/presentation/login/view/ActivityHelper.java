/*
 * Gives static hooks for the splash screen and the app's broadcast receiver, which share one
 * application context between them.
 */
package com.kk.user.presentation.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kk.common.utils.Logger;

/**
 * What SplashActivity and AppReceiver hand over: the splash's base context, its back key and the
 * app's broadcasts.
 */
public class ActivityHelper {

    private static Context appContext;

    public static void attachContext(Context context) {
        // Keeps the application context when there is one, so the static field does not keep an
        // activity alive.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Back on the splash leaves the app instead of going on to the next screen.
     */
    public static void handleBackPressed(Activity activity) {
        activity.finish();
    }

    public static void handleReceive(Context context, Intent intent) {
        // Only a broadcast that arrives before any attach stores a context; once one is held,
        // broadcasts are just logged.
        if (appContext == null) {
            attachContext(context);
        }
        Logger.i("AppReceiver: %s", intent.getAction());
    }
}
