/*
 * Simulates tapping a push notification. A broadcast with the push client's opened action, sent to
 * the app's package, must reach the manifest-declared receiver. While logged out, the receiver
 * opens SplashActivity and passes the JSON payload on unchanged. Once logged in, the same payload
 * opens the announcement page in a new task, and the test waits for its text to load.
 */
package com.kk.user.core.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.Host;
import com.kk.user.presentation.login.view.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

/** A push notification opened: the push client's broadcast reaches the manifest's receiver, which opens its page. */
@RunWith(RobolectricTestRunner.class)
public class KKPushReceiverTest {
    /**
     * The value of baseUrl is unused. The call is made only for its effect on Host.SERVER before
     * any test runs.
     */
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * The action, the category and the package together route the intent to the app's own
     * receiver. The payload travels as a JSON string under EXTRA_EXTRA.
     */
    static Intent opened(String extras) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.kk.user")
                .setPackage("com.kk.user").putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    @Test
    public void anOpenedNotificationOpensItsPageOrTheSplashWhenLoggedOut() throws Exception {
        String remind = "{\"type\":\"native\",\"action\":\"remind_msg\"}";
        RuntimeEnvironment.getApplication().sendBroadcast(opened(remind));
        // Host.next returns the intent of the next activity started, here the splash opened while
        // no one is logged in.
        Intent splash = Host.next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(remind, splash.getStringExtra(JPushInterface.EXTRA_EXTRA));

        Host.start(Host.launchAs("13800138000", "a123456"));
        // After login a MessagePopActivity opens first, and this consumes it so the next intent is
        // the one the push opens.
        assertEquals("com.kk.user.presentation.common.messagepop.view.MessagePopActivity", Host.next().getComponent().getClassName());
        RuntimeEnvironment.getApplication().sendBroadcast(opened(remind));
        Intent page = Host.next();
        // The receiver starts the page from a non-activity context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity announce = Host.start(page).get();
        assertEquals("com.kk.user.presentation.me.view.AnnounceActivity", page.getComponent().getClassName());
        // This waits up to Host.runUntil's limit of 50 for the page's welcome text to appear among
        // the texts of its views.
        assertTrue(Host.runUntil(() -> Host.texts(announce.getWindow().getDecorView(), new ArrayList<>()).contains("欢迎加入快快健身"), 50));
    }
}
