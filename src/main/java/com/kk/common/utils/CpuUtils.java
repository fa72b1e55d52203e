/*
 * Counts CPU cores from the sysfs cpu directory.
 */
package com.kk.common.utils;

import java.io.File;

public class CpuUtils {

    /**
     * /sys/devices/system/cpu 下 cpu0、cpu1… 的个数；读不到时取 JVM 给出的处理器数。
     */
    public static int getNumCores() {
        // The pattern keeps entries such as cpufreq and cpuidle out; listFiles gives null when the
        // directory can't be read.
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu\\d+"));
        return cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
    }
}
