/*
 * Computes body-mass index and formats it to one decimal place.
 */
package com.kk.common.utils;

import java.text.DecimalFormat;

/**
 * BMI = 体重(kg) / 身高(m)²。
 */
public class BmiUtils {

    static double getBmi(double weightKg, int heightCm) {
        double meters = heightCm / 100.0;
        return weightKg / (meters * meters);
    }

    /**
     * 保留一位小数，例如 65kg、170cm 得 "22.5"；身高未知（0 或以下）时为 "0.0"。
     */
    public static String getBmiStr(float weightKg, int heightCm) {
        // Without the check, a zero height would yield Infinity rather than an error.
        return new DecimalFormat("0.0").format(heightCm > 0 ? getBmi(weightKg, heightCm) : 0);
    }
}
