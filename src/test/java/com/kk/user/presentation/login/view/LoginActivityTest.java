/*
 * Fills LoginActivity's phone and password fields and taps login, then reads the outcome: the
 * screen finishing means success, otherwise the latest toast holds the message. A third case fails
 * a login, opens the forgotten-password flow in RegisterActivity, and steps through the SMS code,
 * a wrong code and the right code. It then hands the reset result back so the login screen logs
 * in. The login screen is held in a field so later steps of one case act on the same instance.
 */
package com.kk.user.presentation.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.ArrayList;
import java.util.Arrays;

/** Logging in by phone and password, as the guide's "other login" or a screen needing a login opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The screen is created lazily on the first login() call and reused by every later step of the
     * same case.
     */
    private LoginActivity screen;

    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    private String login(String phone, String password) throws Exception {
        if (screen == null) {
            screen = Host.<LoginActivity>start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        }
        // Clearing toasts first makes Host.toast() report this attempt's message and not an
        // earlier one.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.edt_pwd)).setText(password);
        screen.findViewById(R.id.bt_login).performClick();
        // Returns null when the screen finishes within the limit, which is how success shows up;
        // otherwise it returns the latest toast.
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
        // After both refusals the same screen must still be open and no session may exist.
        assertFalse(screen.isFinishing());
        assertFalse(LoginSession.getInstance().isLogin());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        // This account is refused with this password, which the reset below then sets.
        assertEquals(text(R.string.login_failed), login("13600136003", "c123456"));
        screen.findViewById(R.id.tv_forget_psd).performClick();
        Intent toReset = Host.next();
        RegisterActivity reset = Host.<RegisterActivity>start(toReset).get();
        assertTrue(Host.texts(reset.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList("忘记密码", "重置密码")));
        ((EditText) reset.findViewById(R.id.edt_phone)).setText("13600136003");
        ((EditText) reset.findViewById(R.id.edt_pwd)).setText("c123456");
        ShadowToast.reset();
        reset.findViewById(R.id.text_get_sms_code).performClick();
        assertEquals(text(R.string.get_smscode_success), Host.toast());
        ((EditText) reset.findViewById(R.id.edt_sms_code)).setText("0000");
        ShadowToast.reset();
        reset.findViewById(R.id.bt_register).performClick();
        assertEquals("验证码错误", Host.toast());
        ((EditText) reset.findViewById(R.id.edt_sms_code)).setText(Host.SERVER.smsCode("13600136003"));
        ShadowToast.reset();
        reset.findViewById(R.id.bt_register).performClick();
        assertTrue(Host.runUntil(reset::isFinishing, 50));
        assertEquals(text(R.string.pwd_reset), Host.toast());

        // The reset's result goes back to the login screen, which must then log in and finish.
        shadowOf(screen).receiveResult(toReset, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(Host.runUntil(screen::isFinishing, 50));
        assertTrue(LoginSession.getInstance().isLogin());
    }
}
