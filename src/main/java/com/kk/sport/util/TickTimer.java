/*
 * Only a constructor: ticks and finish stay the empty callbacks of CountDownTimerCompat unless a
 * subclass overrides them.
 */
package com.kk.sport.util;

import com.kk.sport.utils.CountDownTimerCompat;

/**
 * CountDownTimerCompat under the name SceneTouchHandler uses.
 */
public class TickTimer extends CountDownTimerCompat {

    public TickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
