/*
 * Drives the me tab's message screen and feedback form with Robolectric against the server behind
 * Host.SERVER. Each test logs in through fromMeTab, taps rows by their text, and checks the
 * intents, screens and toasts that follow. A tapped notice only queues an intent, which next()
 * reads and Host.start then starts by hand.
 */
package com.kk.user.presentation.me.view;

import static com.kk.user.presentation.me.view.MyInformationActivityTest.fromMeTab;
import static com.kk.user.presentation.me.view.MyInformationActivityTest.next;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.kk.user.Host;
import com.kk.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab's messages (notices and reminders) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceActivityTest {
    @BeforeClass
    public static void serve() {
        // The returned URL is discarded; the call is made once before any test for what it does to
        // Host.SERVER.
        Host.SERVER.baseUrl();
    }

    @Test
    public void noticesAndRemindersAreListedAndANoticeOpensItsPage() throws Exception {
        AnnounceActivity messages = fromMeTab("13800138000", R.id.item_message);
        assertTrue(Host.runUntil(() -> shown(messages).contains("五一团课时间调整"), 50));
        tap(messages, "五一团课时间调整");
        Intent notice = next();
        // The notice's page is the server's base URL plus its path, so the check holds whatever
        // address the server has.
        assertEquals(Host.SERVER.baseUrl() + "page/notice1", notice.getStringExtra("url"));
        Activity page = Host.start(notice).get();
        assertTrue(shown(page), shown(page).contains("公告详情"));

        // The reminders list is reached by its tab's label, read from resources, and its row may
        // take up to 50 steps to appear.
        tap(messages, messages.getString(R.string.string_alarm));
        assertTrue(Host.runUntil(() -> shown(messages).contains("欢迎加入快快健身"), 50));
    }

    @Test
    public void feedbackOfTenCharactersOrMoreIsSubmitted() throws Exception {
        FeedbackActivity feedback = fromMeTab("13800138000", R.id.item_feedback);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("太短了");
        // The three-character text is refused with a toast and the screen stays open; the
        // 13-character text below passes and the screen finishes.
        tap(feedback, feedback.getString(R.string.button_submit));
        assertEquals("请至少输入10个字", Host.toast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加更多晚间的团课时段");
        tap(feedback, feedback.getString(R.string.button_submit));
        assertEquals("提交成功，感谢您的反馈", Host.toast());
        assertTrue(feedback.isFinishing());
    }
}
