package com.kk.user.presentation.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.kk.resources.net.UrlManager;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.core.session.ApiClient;
import com.kk.user.core.session.LoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Logging in by phone and password, as a screen that needs a login opens this one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KKApplication.class)
public class LoginActivityTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        System.setProperty(UrlManager.URL_PROPERTY, server.url("/kas/").toString());
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(UrlManager.URL_PROPERTY);
    }

    private LoginActivity login(String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("abc12345");
        activity.findViewById(R.id.bt_login).performClick();
        assertEquals("/kas/ulogin", server.takeRequest().getPath());
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void acceptedLoginClosesTheScreenLoggedIn() throws Exception {
        LoginActivity activity = login("{\"login\":true,\"uid\":\"13800138000\",\"uuid\":\"u1\","
                + "\"profile\":{\"name\":\"Li\",\"sex\":\"1\",\"target_type\":2}}");
        assertTrue(activity.isFinishing());
        assertTrue(LoginSession.getInstance().isLogin());
    }

    @Test
    public void refusedLoginStaysWithTheFailure() throws Exception {
        LoginActivity activity = login("{\"login\":false}");
        assertFalse(activity.isFinishing());
        assertFalse(LoginSession.getInstance().isLogin());
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }
}
