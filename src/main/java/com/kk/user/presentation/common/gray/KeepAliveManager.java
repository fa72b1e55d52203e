/*
 * Lazily created singleton that opens KeepAliveActivity and later closes it. The activity reports
 * itself through setAliveActivity in its onCreate. finishAliveActivity takes that reference and
 * clears it, then asks the activity to finish.
 */
package com.kk.user.presentation.common.gray;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Keeps the process in the foreground while the screen is off: a one-pixel activity is started on
 * screen off and finished on screen on.
 */
public class KeepAliveManager {
    private static KeepAliveManager sInstance;
    /**
     * Weak, so the manager never keeps a destroyed activity in memory; get() returns null once it
     * has been collected.
     */
    private WeakReference<AliveActivityFinisher> aliveActivity;

    public static synchronized KeepAliveManager getsInstance() {
        if (sInstance == null) {
            sInstance = new KeepAliveManager();
        }
        return sInstance;
    }

    private KeepAliveManager() {
    }

    public void startAliveActivity(Context context) {
        Intent intent = new Intent(context, KeepAliveActivity.class);
        // NEW_TASK lets the activity start from a context that is not an Activity, such as a
        // service or receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Finishes the one-pixel activity if it is open; otherwise does nothing.
     */
    public void finishAliveActivity() {
        AliveActivityFinisher activity = aliveActivity == null ? null : aliveActivity.get();
        // Cleared before finishing, so a second call does nothing until a new activity registers.
        aliveActivity = null;
        if (activity != null) {
            activity.finishAliveActivity();
        }
    }

    /** Called by the one-pixel activity once it is created. */
    void setAliveActivity(AliveActivityFinisher activity) {
        aliveActivity = new WeakReference<>(activity);
    }
}
