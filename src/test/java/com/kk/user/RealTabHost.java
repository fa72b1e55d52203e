/*
 * Shadows that take the place of Robolectric's own for TabHost and TabHost.TabSpec and, by
 * shadowing no methods, let the framework's real code run.
 */
package com.kk.user;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code under Robolectric (robolectric.properties):
 * Robolectric's ShadowTabHost keeps the tabs in a list and puts no indicator in the TabWidget,
 * whose tab views MainActivity looks up.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * This class declares no methods, so every TabSpec call goes to the real implementation.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
