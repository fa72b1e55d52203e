/*
 * Checks the keep-alive path around screen state. Logging in starts the splash, which starts
 * PushService. Once the service is created and started, a screen-off broadcast must open
 * KeepAliveActivity with a one-pixel window. A screen-on broadcast must then finish that window.
 */
package com.kk.user.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.kk.user.Host;
import com.kk.user.core.service.PushService;
import com.kk.user.presentation.common.gray.KeepAliveActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service the splash starts opens a one-pixel window while the screen is off. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWakeReceiverTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void theSplashsPushServiceFollowsTheScreenGoingOffAndOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the side effect matters here: the splash started by the login queues PushService on
        // the shadow application.
        Host.launchAs("13800138000", "a123456");
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), push.getComponent().getClassName());
        // Robolectric does not run started services by itself, so create and onStartCommand (flags
        // 0, startId 1) are driven here. This lets the service listen for the screen broadcasts.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen-off broadcast must have started an activity; Host.next takes its intent.
        Intent started = Host.next();
        assertNotNull(started);
        assertEquals(KeepAliveActivity.class.getName(), started.getComponent().getClassName());
        KeepAliveActivity window = Robolectric.buildActivity(KeepAliveActivity.class, started).setup().get();
        // A width of 1 in the window's layout parameters is the one-pixel window.
        assertEquals(1, window.getWindow().getAttributes().width);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Finishing may be posted, so this waits up to 10 rounds of Host.runUntil for isFinishing.
        assertTrue(Host.runUntil(window::isFinishing, 10));
    }
}
