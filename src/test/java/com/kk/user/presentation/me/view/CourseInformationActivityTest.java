/*
 * Follows booked group classes from the me tab: the course list and its booking history, a class's
 * detail with a check-in by scanned code and a move to another time, and the insurance form. Some
 * screens come from the app's own intents through Me.open; others are built by hand with the
 * extras they need, using ids read from the server through ApiClient after logging in. Results
 * from other screens are fed in with receiveResult, as if the scanner or the confirm screen had
 * answered.
 */
package com.kk.user.presentation.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.BookedCourseEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseInformationActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void myCourseOpensItsBookingHistory() throws Exception {
        Me.tab(3).findViewById(R.id.tv_my_reduce_fat_course).performClick();
        MyCourseActivity courses = Me.open(MyCourseActivity.class);
        Host.tap(courses, "燃脂团课12次卡");
        CourseBookHistoryActivity history = Me.open(CourseBookHistoryActivity.class);
        Host.shows(history, "望京店", "预约课程（剩余11次）");
    }

    @Test
    public void aBookedClassShowsItsDetailSignsInByTheGymsCodeAndMovesToAnotherTime() throws Exception {
        Host.launchAs("13800138000", "a123456");
        // Reads the first booked class of course S1 straight from the API, so the screen below
        // gets the classes_id and user_classes_id the server holds.
        BookedCourseEntity booked = ApiClient.getInstance().getApiService().getCourseBookHistory("S1").execute().body().classes.get(0);
        CourseInformationActivity info = Host.<CourseInformationActivity>start(new Intent(RuntimeEnvironment.getApplication(), CourseInformationActivity.class)
                .putExtra("classes_id", booked.classes_id).putExtra("user_classes_id", booked.user_classes_id).putExtra("user_subject_uuid", "S1")).get();
        Me.idle(30);
        Host.shows(info, "燃脂团课 | 已预约13/20人", "19:00-20:00 | 朝阳区望京SOHO T1");

        info.findViewById(R.id.ll_sign).performClick();
        Intent scan = Host.next();
        // Answers the scan intent as a scanner would, with a QRCode extra pointing at the server's
        // classsign path for gym 1.
        shadowOf(info).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QRCode", Host.SERVER.baseUrl() + "classsign?gym_id=1"));
        // Waits up to 200 steps for a dialog whose text includes the success words; the next line
        // then checks the full message with the 10 coins.
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && Me.shown(ShadowDialog.getLatestDialog()).contains("签到成功"), 200);
        assertTrue(Me.shown(ShadowDialog.getLatestDialog()), Me.shown(ShadowDialog.getLatestDialog()).contains("签到成功，获得10K币"));

        info.findViewById(R.id.ll_vacate).performClick();
        BookCourseActivity book = Me.open(BookCourseActivity.class);
        Host.shows(book, "19:00-20:00");
        book.findViewById(R.id.tv_book).performClick();
        Intent confirm = Host.next();
        // The confirm intent carries the chosen slot at the end of book_date, the same time the
        // booking screen showed.
        assertTrue(confirm.getStringExtra("book_date"), confirm.getStringExtra("book_date").endsWith("19:00-20:00"));
        // Clears earlier toasts, so Host.toast() below reads the one that the confirm result
        // brings.
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(book).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals("调课成功", Host.toast());
        // Read back from the server, the first booked class now has classes_id 102, so the move
        // was stored and not only shown.
        assertEquals("102", String.valueOf(ApiClient.getInstance().getApiService().getCourseBookHistory("S1").execute().body().classes.get(0).classes_id));
    }

    @Test
    public void theInsuranceFormNeedsANameAndIsKeptForTheUsersOwnCourseOnly() throws Exception {
        Host.launchAs("13800138000", "a123456");
        // S999 runs first and is refused with a course-not-found toast, leaving its form open; S1
        // is accepted and its form finishes, as the last two asserts check for each subject.
        for (String subject : new String[]{"S999", "S1"}) {
            BuyInsuranceActivity form = Host.<BuyInsuranceActivity>start(new Intent(RuntimeEnvironment.getApplication(), BuyInsuranceActivity.class)
                    .putExtra("user_subject_uuid", subject)).get();
            ((EditText) form.findViewById(R.id.et_name)).setText("");
            // With every field still empty, the name prompt is the toast that submit gives.
            assertEquals(form.getString(R.string.string_please_input_name), Me.toastOf(form.findViewById(R.id.tv_submit)));
            ((EditText) form.findViewById(R.id.et_name)).setText("快快");
            ((EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
            ((EditText) form.findViewById(R.id.et_id_card)).setText("11010519491231002X");
            ((android.widget.CheckBox) form.findViewById(R.id.cbx_insurence)).setChecked(true);
            // Waits out the double-tap guard of the tap just made, so the second tap on tv_submit
            // is handled.
            Me.idle(6);
            assertEquals(subject.equals("S1") ? form.getString(R.string.string_buy_insurance_ok) : "课程不存在", Me.toastOf(form.findViewById(R.id.tv_submit)));
            assertEquals(subject.equals("S1"), form.isFinishing());
        }
    }
}
