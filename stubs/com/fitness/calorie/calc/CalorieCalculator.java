package com.fitness.calorie.calc;

/**
 * Replacement for com.fitness.calorie.calc (not served by Maven Central): the energy burnt in a
 * walk or run. With a heart rate it uses Keytel et al. (2005), for an assumed age of 30 as callers
 * give none; without one, the ACSM walking (under 8 km/h) or running equation for the speed.
 */
public class CalorieCalculator {
    private static final int AGE = 30;

    /**
     * @param sex       1 male, any other value female
     * @param weightKg  body weight in kg
     * @param speedKmh  mean speed in km/h
     * @param heartRate mean heart rate in beats a minute, 0 when unknown
     * @param minutes   duration in minutes
     * @return kcal burnt, never below 0
     */
    public static double computeBurnCalories(int sex, float weightKg, float speedKmh, int heartRate, float minutes) {
        if (minutes <= 0 || weightKg <= 0) {
            return 0;
        }
        double perMinute;
        if (heartRate > 0) {
            perMinute = sex == 1
                    ? (-55.0969 + 0.6309 * heartRate + 0.1988 * weightKg + 0.2017 * AGE) / 4.184
                    : (-20.4022 + 0.4472 * heartRate - 0.1263 * weightKg + 0.074 * AGE) / 4.184;
        } else {
            double metresPerMinute = Math.max(speedKmh, 0) * 1000 / 60;
            double vo2 = (speedKmh < 8 ? 0.1 : 0.2) * metresPerMinute + 3.5; // ml O2 per kg a minute
            // For example, 6 km/h and 60 kg give 100 m a minute and VO2 13.5, so 4.05 kcal a
            // minute.
            perMinute = vo2 * weightKg / 1000 * 5; // about 5 kcal for each litre of O2
        }
        return Math.max(0, perMinute * minutes);
    }
}
