/*
 * Loops over the intents the app starts, one after another as Host reports them. Each intent with
 * a component is started, run for a fixed budget and printed, and the switch then acts on known
 * screens so the app starts its next intent. The loop ends when Host.next() returns null.
 */
package com.kk.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TabWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The start: the app under Robolectric against the server stand-in (Host.SERVER), from the
 * launcher's intent on. Each activity the app starts is run and printed with the texts it shows; on
 * the screens that wait for a person it does what a person would: leaves the guide, picks phone
 * login, logs in as the stand-in's seeded user, and taps through the main tabs.
 * Run: mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void serve() {
        System.out.println("server stand-in at " + Host.SERVER.baseUrl());
    }

    @Test
    public void run() throws Exception {
        for (Intent intent = Host.launcher(); intent != null; intent = Host.next()) {
            if (intent.getComponent() == null) { // e.g. a permission request: no screen of the app
                System.out.println("== asks " + intent.getAction());
                continue;
            }
            Activity screen = Host.start(intent).get();
            // The condition never holds, so this runs for the full budget of 20 before the screen
            // is printed.
            Host.runUntil(() -> false, 20);
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            switch (screen.getClass().getSimpleName()) {
                case "GuideActivity":
                    ViewPager pager = screen.findViewById(R.id.view_pager);
                    // Moves to the last page, then clicks each page view the pager holds as a
                    // child.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    Host.runUntil(() -> false, 5);
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        pager.getChildAt(i).performClick();
                    }
                    break;
                case "GuideLoginActivity":
                    screen.findViewById(R.id.tv_login_other).performClick();
                    break;
                case "LoginActivity":
                    ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800138000");
                    ((EditText) screen.findViewById(R.id.edt_pwd)).setText("a123456");
                    screen.findViewById(R.id.bt_login).performClick();
                    break;
                case "MainActivity":
                    TabWidget tabs = screen.findViewById(android.R.id.tabs);
                    // Clicks each tab, runs it for 20 and prints its content under the tab's
                    // index.
                    for (int i = 0; i < tabs.getTabCount(); i++) {
                        tabs.getChildTabViewAt(i).performClick();
                        Host.runUntil(() -> false, 20);
                        print("tab " + i, screen.findViewById(R.id.tabcontent));
                    }
                    break;
            }
        }
    }

    /**
     * Prints the view's texts joined by bars; Host.texts fills the list it is given.
     */
    private static void print(String name, android.view.View view) {
        System.out.println("== " + name + ": " + String.join(" | ", Host.texts(view, new ArrayList<>())));
    }
}
