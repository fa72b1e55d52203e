package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.LoginSession;
import com.kk.user.presentation.common.guide.GuideLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void confirmedLogoutEndsTheLoginAndOpensTheLoginScreen() throws Exception {
        Host.launchAs("13800138000", "a123456");
        SettingActivity settings = Host.<SettingActivity>start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).get();
        settings.findViewById(R.id.tv_exit).performClick();
        Host.runUntil(() -> false, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(GuideLoginActivity.class.getName(), Host.next().getComponent().getClassName());
        assertEquals("退出成功", Host.toast());
        assertTrue(settings.isFinishing());
        assertFalse(LoginSession.getInstance().isLogin());
    }
}
