/*
 * Application subclass that starts the app's shared services once per process and keeps a static
 * stack of Activity references. onCreate stores the running instance for getApp, then sets up
 * density handling, crash reporting, push, the API client, shared preferences, toasts, analytics
 * and logging. putActivity appends to the list and removeActivity drops its last entry, so callers
 * must pair them in last-in order.
 */
package com.kk.user;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.bugtags.library.Bugtags;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.core.session.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class KKApplication extends MultiDexApplication {

    private static KKApplication instance;

    public static KKApplication getApp() {
        return instance;
    }

    /**
     * Static, so the list outlives any single Activity and holds references until they are removed
     * or cleared.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void putActivity(Activity activity) {
        if (activity != null)
            activities.add(activity);
    }

    public static void removeActivity() {
        if (activities != null && activities.size() > 0)
            activities.remove(activities.size() - 1);
    }

    public static void removeAllActivity() {
        if (activities != null && activities.size() > 0)
            activities.clear();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        DensityUtils.dealPlatform(this);
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        ApiClient.getInstance().init(this);
        SpHelper.init(this, SpHelper.DEFAULT_NAME);
        ToastUtils.init(this);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.openActivityDurationTrack(false);
        Logger.init(false, "[KKUserApp]");
        // BLE needs API level 18, so both the SDK version and the device's Bluetooth LE feature
        // are checked before the manager is created.
        if (Build.VERSION.SDK_INT >= 18 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BleServiceManager.getInstance(this);
        }
        MobclickAgent.onEvent(this, "launch");
    }
}
