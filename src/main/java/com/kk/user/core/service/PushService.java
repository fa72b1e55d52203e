/*
 * Keeps a push service alive and sets up push and alarm state. On create it starts the JPush SDK,
 * asks for the user profile with request code 1100 and moves the service to the foreground; when
 * the profile arrives, onDataReady stores it and registers the alarm settings. onStartCommand
 * registers one broadcast receiver for screen on, screen off and an app alarm action, and keeps it
 * in screenWakeReceiver. The memory, task-removed and destroy callbacks all go through
 * restartService, which drops that receiver and starts the service again. From API 18 up, the
 * foreground step binds KKPushService through ForegroundConnection.
 */
package com.kk.user.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.kk.common.utils.Logger;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.UserProfileLoader;
import com.kk.user.core.receiver.ScreenWakeReceiver;
import com.kk.user.core.session.AlarmSettingManager;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.KKUserProfileEntity;

public class PushService extends Service implements DataCallback {

    private ForegroundConnection foregroundConnection;
    private ScreenWakeReceiver screenWakeReceiver;

    /**
     * Process id, reused as the foreground notification id both here and on the inner service, so
     * the two share one id.
     */
    private final int pid = Process.myPid();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every onBind throws, so no client can bind to this service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        Logger.i("GrayService->onCreate");
        super.onCreate();
        JPushInterface.init(this);
        // This service is the callback, and 1100 is the code onDataReady matches to pick out the
        // profile.
        new UserProfileLoader().execute(new BaseRequest("PushService", 1100, this));
        setForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("GrayService->onStartCommand");
        // The null check stops a second registration, since onStartCommand runs on every
        // startService call, including those from restartService.
        if (screenWakeReceiver == null) {
            screenWakeReceiver = new ScreenWakeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("com.kk.user.ALARM_ACTION");
            registerReceiver(screenWakeReceiver, filter);
        }
        // START_STICKY asks the system to recreate the service after its process is killed,
        // passing a null intent.
        return START_STICKY;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.i("GrayService->onLowMemory");
        restartService();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.i("GrayService->onTrimMemory");
        super.onTrimMemory(level);
        restartService();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.i("GrayService->onTaskRemoved");
        super.onTaskRemoved(rootIntent);
        // The session is marked logged out before the restart, so the restarted service sees a
        // logged-out state.
        LoginSession.getInstance().setLoginStatus(false);
        restartService();
    }

    @Override
    public void onDestroy() {
        Logger.i("GrayService->onDestroy");
        super.onDestroy();
        restartService();
    }

    public void setForeground() {
        // Below API 18, startForeground is called directly with the blank notification.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(pid, buildNotification());
        } else {
            // The field is null after each completed connection, because onServiceConnected clears
            // it, so a new object is made per bind.
            if (foregroundConnection == null)
                foregroundConnection = new ForegroundConnection();
            Intent innerIntent = new Intent(this, KKPushService.class);
            bindService(innerIntent, foregroundConnection, Service.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Only 1100 is handled; responses with any other code are ignored.
        switch (response.requestCode) {
            case 1100:
                // The cast relies on code 1100 always carrying a KKUserProfileEntity; any other
                // type throws ClassCastException here.
                KKUserProfileEntity entity = (KKUserProfileEntity) response;
                UserProfileManager.initProfile(entity);
                // Runs after initProfile, so the alarm setup sees the profile just stored.
                AlarmSettingManager.getInstance().init().onRegistAlarmSetting();
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String message) {

    }

    private Notification buildNotification() {
        // A notification with no fields set.
        return new Notification();
    }

    // Briefly binds the helper service so both can enter the foreground with the same id.
    private class ForegroundConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i("MyService" + ": onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.i("MyService" + ": onServiceConnected");
            KKPushService.LocalBinder binder = (KKPushService.LocalBinder) service;
            Service innerService = binder.getService();
            // From API 27 up, neither service calls startForeground; the connection only unbinds.
            if (Build.VERSION.SDK_INT < 27) {
                PushService.this.startForeground(pid, buildNotification());
                innerService.startForeground(pid, buildNotification());
                // stopForeground(true) removes the notification posted under pid, which is the
                // same id this service just used.
                innerService.stopForeground(true);
            }
            // Unbinds on the first connection, so the helper stays bound only for this callback;
            // clearing the field lets setForeground start afresh.
            unbindService(PushService.this.foregroundConnection);
            PushService.this.foregroundConnection = null;
        }
    }

    private void restartService() {
        // Unregistering and nulling the field lets the next onStartCommand register the receiver
        // again without a duplicate.
        if (screenWakeReceiver != null) {
            unregisterReceiver(screenWakeReceiver);
            screenWakeReceiver = null;
        }
        try {
            // If the service is still running this only delivers another onStartCommand; any
            // exception is logged by its message and dropped.
            startService(new Intent(getApplicationContext(), PushService.class));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

}
