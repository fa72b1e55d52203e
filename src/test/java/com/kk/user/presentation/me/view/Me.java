/*
 * Shared steps that the me-tab tests chain together: log in and land on a tab, start whichever
 * screen the app asked for next and let it load, then read dialogs and toasts. Every wait is a
 * fixed number of Host.runUntil steps with a condition that never holds.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.kk.user.Host;
import com.kk.user.presentation.kkmain.view.MainActivity;

import java.util.ArrayList;

/** The steps a person takes on the me tab's screens: open the tab, follow the screens the app opens, tap a text. */
final class Me {
    private Me() {
    }

    /** The seeded user's main screen on the given tab. */
    static MainActivity tab(int index) throws Exception {
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        idle(10);
        return main;
    }

    /** Starts the screen of the given type that the app opened (skipping others it opened before), and lets it load. */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        T screen = Host.<T>start(Host.next(type)).get();
        idle(30);
        return screen;
    }

    static String shown(android.app.Dialog dialog) {
        // Joins the dialog's texts with " | ", the same separator the tests put in their expected
        // strings.
        return String.join(" | ", Host.texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Taps the view and returns the toast that the tap brings. */
    static String toastOf(View view) throws Exception {
        // Clears earlier toasts, so the value returned belongs to this tap alone.
        org.robolectric.shadows.ShadowToast.reset();
        view.performClick();
        return Host.toast();
    }

    static void idle(int steps) throws Exception {
        Host.runUntil(() -> false, steps);
    }
}
