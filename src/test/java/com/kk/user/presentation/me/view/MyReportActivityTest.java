/*
 * Checks the training reports and the physical-test reports reached from the me tab. Each list
 * shows the server's rows, and tapping a row queues a KKWebViewActivity intent for that report's
 * page.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReportActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void trainingAndPhysicalReportsListWhatTheServerSentAndARowOpensItsPage() throws Exception {
        MainActivity main = Me.tab(3);
        main.findViewById(R.id.tv_sport_report).performClick();
        MyReportActivity reports = Me.open(MyReportActivity.class);
        Host.shows(reports, "燃脂团课", "86");
        Host.tap(reports, "86");
        Intent page = Host.next(KKWebViewActivity.class);
        // The whole extras bundle is turned into a string, so the check finds the page path
        // whatever key carries it.
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("page/train701"));

        main.findViewById(R.id.item_sport_record).performClick();
        SportsHealthActivity health = Me.open(SportsHealthActivity.class);
        // The " | " joins the row's title and its date, which are two separate texts.
        Host.shows(health, "体测报告 2024-05-02 | 2024-05-02");
        Host.tap(health, "体测报告 2024-05-02");
        page = Host.next(KKWebViewActivity.class);
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("page/physical802"));
    }
}
