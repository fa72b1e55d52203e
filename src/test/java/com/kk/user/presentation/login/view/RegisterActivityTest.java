/*
 * Registers a new phone number starting from the login screen. It requests and enters the SMS
 * code, taps register, then accepts the protocol page that register opens. Results are passed back
 * by hand, from protocol to register and from register to login. The login must then start the
 * personal-info step on top of the main screen.
 */
package com.kk.user.presentation.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.personal.view.PersonInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registering from the login screen: SMS code, the register protocol, then the login's own login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void newAccountIsRegisteredLoggedInAndSentToItsInfoSteps() throws Exception {
        LoginActivity login = Host.<LoginActivity>start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        login.findViewById(R.id.tv_register).performClick();
        Intent toRegister = Host.next();
        RegisterActivity register = Host.<RegisterActivity>start(toRegister).get();
        ((EditText) register.findViewById(R.id.edt_phone)).setText("13700137000");
        ((EditText) register.findViewById(R.id.edt_pwd)).setText("b123456");
        register.findViewById(R.id.text_get_sms_code).performClick();
        // The toast confirms the SMS code request before the code is read back from the server.
        assertEquals(register.getString(R.string.get_smscode_success), Host.toast());
        ((EditText) register.findViewById(R.id.edt_sms_code)).setText(Host.SERVER.smsCode("13700137000"));
        register.findViewById(R.id.bt_register).performClick();

        // Tapping register opens the protocol page first; registration completes only once its
        // result comes back.
        Intent toProtocol = Host.next();
        Activity protocol = Host.start(toProtocol).get();
        assertEquals(KKWebViewActivity.class, protocol.getClass());
        // The bottom check is ticked first, then confirm is tapped after a pause.
        protocol.findViewById(R.id.ll_bottom_check).performClick();
        Host.runUntil(() -> false, 6); // a person's second tap
        protocol.findViewById(R.id.tv_confirm).performClick();
        shadowOf(register).receiveResult(toProtocol, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        // Registration finishing is waited for, and its success toast is then checked.
        Host.runUntil(register::isFinishing, 100);
        assertEquals(register.getString(R.string.register_success), Host.toast());
        // The register result goes to the login screen, which starts the next two screens from it.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        Intent toInfo = Host.next(); // over the main screen, also opened
        assertEquals(PersonInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        // The extra must be 1; the default of 0 makes a missing extra fail the check too.
        assertEquals(1, toInfo.getIntExtra("type_id", 0));
        assertEquals(MainActivity.class.getName(), Host.next().getComponent().getClassName());
    }
}
