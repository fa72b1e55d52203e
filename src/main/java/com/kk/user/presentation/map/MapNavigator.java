/*
 * Contract for launching an external map app toward a destination coordinate.
 */
package com.kk.user.presentation.map;

import android.app.Activity;

public interface MapNavigator {
    void drawExecute(Activity activity, Coordinate source);
}
