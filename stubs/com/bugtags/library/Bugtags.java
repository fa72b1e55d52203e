package com.bugtags.library;

import android.app.Application;

/**
 * Stand-in for the Bugtags crash reporting SDK (not served by Maven Central): starting it does
 * nothing, as there is no Bugtags service here.
 */
public class Bugtags {

    public static void start(String appKey, Application application, int invocationEvent) {
    }
}
