/*
 * Lists which known map apps are installed by probing their packages, and starts navigation in the
 * one the user picks from that list. It never holds up the screen's back key.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the map apps installed on the device and hands a destination to the one picked by name.
 */
public class MapAppLauncher {
    /** Display name to package, in the order the names are offered. */
    private static final Map<String, String> PACKAGES = new LinkedHashMap<>();

    static {
        // Insertion order is the order maps() returns names in, so Baidu Maps is offered before
        // Tencent Maps.
        PACKAGES.put("百度地图", "com.baidu.BaiduMap");
        PACKAGES.put("腾讯地图", "com.tencent.map");
    }

    private final Activity activity;

    public MapAppLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The names of the installed map apps, e.g. ["百度地图"] when only Baidu Maps is installed.
     */
    public List<String> maps() {
        List<String> names = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        for (Map.Entry<String, String> entry : PACKAGES.entrySet()) {
            try {
                // Throws NameNotFoundException when the package is absent, which is how a missing
                // app is skipped; with none installed the list is empty.
                pm.getPackageInfo(entry.getValue(), 0);
                names.add(entry.getKey());
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return names;
    }

    /**
     * Opens the route to destination in the map app named by name (one of maps()).
     */
    public void execute(Coordinate destination, String name) {
        // Only the exact Baidu name selects Baidu; any other name, including null, goes to
        // Tencent.
        MapNavigator navigator = "百度地图".equals(name) ? new BaiduMapNavigator() : new TencentMapNavigator();
        navigator.drawExecute(activity, destination);
    }

    /**
     * The map apps run in their own tasks and nothing of the launcher stays open on this screen,
     * so back may always close it.
     */
    public boolean back() {
        return true;
    }
}
