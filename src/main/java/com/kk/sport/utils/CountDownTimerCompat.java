/*
 * The timing is android.os.CountDownTimer's: onTick fires every countDownInterval ms until
 * millisInFuture has passed, then onFinish runs; here both do nothing.
 */
package com.kk.sport.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer whose callbacks default to doing nothing, so callers override only the ones
 * they need.
 */
public class CountDownTimerCompat extends CountDownTimer {

    public CountDownTimerCompat(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
