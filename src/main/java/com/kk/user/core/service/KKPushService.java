/*
 * A bound service with no work of its own: each bind returns a new LocalBinder.
 */
package com.kk.user.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 推送接收服务
 */
public class KKPushService extends Service {
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Lets a client in the same process get this service instance directly by calling getService.
     */
    public class LocalBinder extends Binder {
        public KKPushService getService() {
            return KKPushService.this;
        }
    }
}
