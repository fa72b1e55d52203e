package com.kk.user.presentation.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.LoginSession;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in by phone and password, as the guide's "other login" or a screen needing a login opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity screen;

    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    private String login(String phone, String password) throws Exception {
        if (screen == null) {
            screen = Host.<LoginActivity>start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        }
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText(password);
        screen.findViewById(R.id.bt_login).performClick();
        return Host.runUntil(screen::isFinishing, 50) ? null : Host.toast();
    }

    @Test
    public void seededUserLogsInAndTheMainScreenOpens() throws Exception {
        assertEquals(null, login("13800138000", "a123456"));
        assertTrue(LoginSession.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), Host.next().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefusedWithTheAppsMessages() throws Exception {
        assertEquals(text(R.string.please_input_phone), login("", "a123456"));
        assertEquals(text(R.string.login_failed), login("13800138000", "wrong1"));
        assertFalse(screen.isFinishing());
        assertFalse(LoginSession.getInstance().isLogin());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
