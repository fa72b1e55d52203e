/*
 * Builds the firmware directory path under external storage.
 */
package com.kk.common.utils;

import android.os.Environment;

import java.io.File;

public class EquipPathUtil {

    /**
     * 手环固件包（m4.bin、nordic.bin）的存放目录 <外部存储>/kk/equip，不存在时建立。
     */
    public static String getKKEquipPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "kk" + File.separator + "equip");
        // mkdirs returns false when the directory already exists, so its result is ignored and the
        // path is always returned.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
