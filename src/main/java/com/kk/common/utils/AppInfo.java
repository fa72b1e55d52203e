/*
 * Reads the app's own PackageInfo and ApplicationInfo through PackageManager; the version getters
 * call getPackageInfo anew each time.
 */
package com.kk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用自身的包信息：版本名、版本号和 manifest 中的 meta-data。
 */
public class AppInfo {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so callers of the version getters handle no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * application 下 meta-data 的值，数字值也以文字返回；没有时返回 null。
     */
    public static String getMetadata(Context context, String key) {
        try {
            // GET_META_DATA is needed, or metaData is left null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns numbers and booleans into text, for example an integer 100 into
            // "100".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
