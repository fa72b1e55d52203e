package com.kk.user.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.kk.user.presentation.common.gray.KeepAliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-pixel keep-alive window follows the screen going off and on. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWakeReceiverTest {

    @Test
    public void screenOffOpensTheKeepAliveWindowAndScreenOnClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenWakeReceiver receiver = new ScreenWakeReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KeepAliveActivity.class.getName(), started.getComponent().getClassName());
        KeepAliveActivity window = Robolectric.buildActivity(KeepAliveActivity.class, started).setup().get();
        assertEquals(1, window.getWindow().getAttributes().width);
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(window.isFinishing());
    }
}
