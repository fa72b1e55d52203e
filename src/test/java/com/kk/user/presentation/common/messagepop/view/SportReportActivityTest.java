/*
 * Follows a class report pop-up. The first login shows another screen, and once that has been
 * opened, the second login pops up SportReportActivity. The report loads its score, every rating
 * bar is set to full, and the rating is submitted. Reopening the report must then show no
 * questions and the rated label, and its report link must open the web page with its URL and share
 * title.
 */
package com.kk.user.presentation.common.messagepop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.kk.user.Host.shows;
import static com.kk.user.Host.shown;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.utils.UserSpCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportReportActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void aClassReportPopsUpOnceTheNoticeWasSeenAndTheCoachIsRatedOnce() throws Exception {
        // The first login starts a screen that must be opened before the report pops up. The run
        // lets its requests finish.
        Host.start(Host.launchAs("13511110002", "a123456"));
        Host.start(Host.next());
        Host.runUntil(() -> false, 10);
        Host.start(Host.launchAs("13511110002", "a123456"));
        Intent popup = Host.next();
        assertEquals(SportReportActivity.class.getName(), popup.getComponent().getClassName());

        SportReportActivity report = Host.<SportReportActivity>start(popup).get();
        // This waits up to 300 rounds for the report's score 92 to be shown.
        Host.runUntil(() -> shown(report).contains("92"), 300);
        shows(report, "教练的专业程度");
        ViewGroup questions = report.findViewById(R.id.ll_questions_panel);
        for (int i = 0; i < questions.getChildCount(); i++) {
            View stars = questions.getChildAt(i).findViewById(R.id.rb_star);
            long now = SystemClock.uptimeMillis();
            // The down event is sent one pixel inside the right edge of each rating bar, which
            // selects its highest rating.
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        }
        report.findViewById(R.id.recommend_course_submit_btn).performClick();
        // The condition is never true, so this lets the submit request run for the full limit of
        // 20.
        Host.runUntil(() -> false, 20);

        SportReportActivity again = Host.<SportReportActivity>start(popup).get();
        Host.runUntil(() -> shown(again).contains("92"), 300);
        // The rating question must be gone on a rated report. The shown text doubles as the
        // failure message.
        assertFalse(shown(again), shown(again).contains("教练的专业程度"));
        assertEquals("已评价", ((TextView) again.findViewById(R.id.recommend_course_submit_btn)).getText().toString());
        again.findViewById(R.id.tv_view_report).performClick();
        Intent web = Host.next();
        // The report link must open a web screen with the server's base URL plus "page/trainc90".
        assertEquals(Host.SERVER.baseUrl() + "page/trainc90", web.getStringExtra("url"));
        assertEquals("燃脂团课训练报告", web.getStringExtra("shareTitle"));
        // Removing the stored notice id makes later tests see the notice again, since the report
        // only pops up once it has been seen.
        UserSpCache.remove("notice.last.id");
    }
}
