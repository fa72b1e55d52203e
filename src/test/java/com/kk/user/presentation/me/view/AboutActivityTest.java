/*
 * Opens About through the settings reached from the "me" tab, using helpers from
 * MyInformationActivityTest and Host. It checks the shown version and the update check's toast.
 * The terms link must start a page tagged service_terms whose URL queries the docs. The service
 * phone dialog's positive button must start a dial intent.
 */
package com.kk.user.presentation.me.view;

import static com.kk.user.presentation.me.view.MyInformationActivityTest.fromMeTab;
import static com.kk.user.presentation.me.view.MyInformationActivityTest.next;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.kk.user.Host;
import com.kk.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About, from the settings: the version, the update check, the terms and the service line. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void showsTheVersionWhichTheUpdateCheckSendsAndOpensTermsAndTheServiceLine() throws Exception {
        // fromMeTab logs in the given user and opens the settings screen from the "me" tab's
        // settings icon.
        SettingActivity settings = fromMeTab("13800138000", R.id.iv_setting);
        Host.runUntil(() -> false, 6);
        settings.findViewById(R.id.item_about_us).performClick();
        AboutActivity about = Host.<AboutActivity>start(next()).get();
        // The full shown text is also the failure message, so a mismatch prints what was on
        // screen.
        assertTrue(shown(about), shown(about).contains("当前版本：1.0.0-1"));

        tap(about, about.getString(R.string.button_check_update));
        assertEquals("已是最新版本", Host.toast()); // the stand-in offers build 1 to older builds

        about.findViewById(R.id.tv_service_terms).performClick();
        Intent terms = next();
        assertEquals("service_terms", terms.getStringExtra("tag"));
        // The URL is checked only for containing "querydocs", so the rest of it may vary.
        assertTrue(terms.getStringExtra("url"), terms.getStringExtra("url").contains("querydocs"));

        Host.runUntil(() -> false, 6);
        about.findViewById(R.id.tv_service_phone).performClick();
        Host.runUntil(() -> false, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("tel:4000000000", next().getDataString());
    }
}
