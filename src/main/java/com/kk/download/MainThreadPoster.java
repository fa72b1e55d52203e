/*
 * One shared instance; each post builds a fresh Handler on the main looper, so it works from any
 * thread, and the runnable always runs later, never inline.
 */
package com.kk.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the download listener's calls on the main thread.
 */
class MainThreadPoster {
    private static final MainThreadPoster mainThread = new MainThreadPoster();

    static MainThreadPoster getMainThread() {
        return mainThread;
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
