/*
 * Strips the city suffix so that names from the geocoder match the server's list.
 */
package com.kk.user.utils;

import android.text.TextUtils;

/**
 * 城市名处理
 */
public class CityUtils {

    /**
     * The geocoder names a city "深圳市" (a municipality comes as its province, "北京市"), while the
     * server lists cities without the suffix, so a trailing "市" is dropped. Null or empty names are
     * returned as they are.
     */
    public static String getRealCity(String city) {
        // The length check keeps a lone "市" as it is rather than returning an empty string.
        if (!TextUtils.isEmpty(city) && city.length() > 1 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }
}
