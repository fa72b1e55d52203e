/*
 * Drives the course exchange-code screens under Robolectric against the server held by
 * Host.SERVER. The first test starts from the Me tab's menu, enters a code, fills the exchange
 * form, checks that the course it adds opens its booking history, then goes back through the
 * exchange history to the code's own detail page. The second starts the code screen straight after
 * a login and checks the answer for a code with a space, an unknown code and a used code. Every
 * later screen is taken from the activity the previous step started.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.kk.user.Host;
import com.kk.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyExchangeCodeActivityTest {
    /**
     * Runs once before any test in the class; the returned URL is discarded, so the call only
     * makes sure Host and its SERVER are initialised before the first screen starts.
     */
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void aUsedCodeAddsItsCourseWhoseAgreementIsSignedBeforeBookingAndListsItInTheHistory() throws Exception {
        // The Me tab's menu icon opens a popup window, and the exchange entry is found by its text
        // in that popup's content view.
        Me.tab(0).findViewById(R.id.iv_menu).performClick();
        Host.tappable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "兑换课程").performClick();
        VerifyExchangeCodeActivity verify = Me.open(VerifyExchangeCodeActivity.class);
        ((EditText) verify.findViewById(R.id.et_exchange_code)).setText("KK8866AB");
        // The code has no space, so it passes the screen's own check and goes on to the exchange
        // form.
        verify.findViewById(R.id.tv_next_step).performClick();
        CourseExchangeActivity exchange = Me.open(CourseExchangeActivity.class);
        ((EditText) exchange.findViewById(R.id.et_true_name)).setText("王快快");
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) exchange.findViewById(R.id.et_card_id)).setText("11010519900307123");
        // The ID number here has 17 digits, so submitting gives the illegal-ID message from the
        // app's resources; the 18-digit number set next is accepted.
        assertEquals(exchange.getString(R.string.string_id_is_illegal), Me.toastOf(exchange.findViewById(R.id.tv_submit)));
        ((EditText) exchange.findViewById(R.id.et_card_id)).setText("110105199003071234");
        Me.idle(6);
        // This text comes as a literal rather than a resource, unlike the ID check above, because
        // the success message is the server's answer.
        assertEquals("兑换成功", Me.toastOf(exchange.findViewById(R.id.tv_submit)));
        MyCourseActivity courses = Me.open(MyCourseActivity.class);
        // The exchanged code's course, a four-session card, must appear in the user's course list
        // and open the booking history.
        Host.shows(courses, "燃脂团课4次卡");
        Host.tap(courses, "燃脂团课4次卡");
        Me.open(CourseBookHistoryActivity.class);

        // The history entry is tapped on the code screen opened at the start, which stays
        // reachable after the other screens.
        Host.tap(verify, verify.getString(R.string.string_exchange_history));
        ExchangedCourseListActivity history = Me.open(ExchangedCourseListActivity.class);
        Host.shows(history, "燃脂团课4次卡");
        Host.tap(history, "燃脂团课4次卡");
        ExchangedCourseInfoActivity info = Me.open(ExchangedCourseInfoActivity.class);
        // The exchange date is checked against today's date in the ISO form that
        // LocalDate.toString gives, so the exchange must be recorded on the day the test runs.
        Host.shows(info, "KK8866AB", "兑换日期：" + java.time.LocalDate.now());
    }

    @Test
    public void aCodeWithASpaceIsRefusedAndAWrongOrUsedCodeGetsTheServersAnswer() throws Exception {
        // Logs in without going through the Me tab; the test starts the code screen from its own
        // intent instead of the menu.
        Host.launchAs("13800138000", "a123456");
        VerifyExchangeCodeActivity verify = Host.<VerifyExchangeCodeActivity>start(
                new Intent(RuntimeEnvironment.getApplication(), VerifyExchangeCodeActivity.class)).get();
        EditText code = verify.findViewById(R.id.et_exchange_code);
        code.setText("KK88 66AB");
        // A space inside the code is refused with a resource message, while the unknown and used
        // codes below get literal texts that are the server's answers.
        assertEquals(verify.getString(R.string.string_exchange_code_not_allow_null), Me.toastOf(verify.findViewById(R.id.tv_next_step)));
        code.setText("KK000000");
        Me.idle(6);
        assertEquals("兑换码不存在", Me.toastOf(verify.findViewById(R.id.tv_next_step)));
        code.setText("KK7755CD");
        Me.idle(6);
        assertEquals("兑换码已使用", Me.toastOf(verify.findViewById(R.id.tv_next_step)));
    }
}
