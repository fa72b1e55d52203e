/*
 * Books private classes through the screens a user without private classes reaches, reached from a
 * store top-up. today opens the booking intent, picks a gym on the gym list, and confirms the date
 * picker's default, today. confirm and answer read the dialog fragments a booking shows: confirm
 * presses its confirm button, while answer only reads. The shared-class test loops three times,
 * each time through the booking screen and then the user's class list. Tapping the listed class
 * yields the intent for the next pass.
 */
package com.kk.user.presentation.course.privately.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.kk.user.Host.find;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.open;
import static com.kk.user.Host.shows;
import static com.kk.user.Host.shown;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.store.StoreTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrivateCourseTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** Confirms the dialog fragment shown under the tag (a picker's choice, a booking's confirmation). */
    static String confirm(AppCompatActivity activity, String tag) throws Exception {
        // Waits up to 300 rounds for the fragment and fails with a cast or null error if it never
        // appears.
        Host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 300);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        // The texts are joined with " | " before the confirm click, which may dismiss the dialog,
        // so callers get what the dialog said.
        String shown = String.join(" | ", Host.texts(dialog, new ArrayList<>()));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Ten rounds follow the click so the request it starts can finish before the caller checks
        // the screen.
        Host.runUntil(() -> false, 10);
        return shown;
    }

    /** The private booking screen the app opened with the intent, at the gym, on today. */
    static BookPrivateCourseActivity today(Intent booking, String gymName) throws Exception {
        assertEquals(BookPrivateCourseActivity.class.getName(), booking.getComponent().getClassName());
        BookPrivateCourseActivity book = Host.<BookPrivateCourseActivity>start(booking).get();
        // 北京 appearing marks the screen as loaded; the wait is not asserted, so a slow load shows
        // up in the later steps.
        Host.runUntil(() -> shown(book).contains("北京"), 200);
        book.findViewById(R.id.layout_choose_gym).performClick();
        RecommendGymsActivity gyms = open(RecommendGymsActivity.class);
        View gym = find(gyms.getWindow().getDecorView(), gymName);
        // The gym's name is a text inside its row; climbing parents until the rl_gym_view row is
        // reached clicks the row itself.
        while (gym.getId() != R.id.rl_gym_view) {
            gym = (View) gym.getParent();
        }
        gym.performClick();
        Host.runUntil(() -> false, 10);
        book.findViewById(R.id.layout_choose_date).performClick();
        // The date picker is confirmed without changing it, which keeps the date on today.
        confirm(book, "choose");
        return book;
    }

    /** The private booking as a user without private classes reaches it: 预约私教课 on the pay check of a top-up. */
    static Intent booking() throws Exception {
        // Uses the phone number 13511110001, so the bookings here are made by that store user.
        return StoreTest.topUpThenBookPrivate(StoreTest.store("13511110001"));
    }

    /** The user's private classes, as the me tab opens them. */
    static MyPrivateCourseActivity mine() throws Exception {
        return Host.<MyPrivateCourseActivity>start(new Intent(RuntimeEnvironment.getApplication(), MyPrivateCourseActivity.class)).get();
    }

    /** What the answer to a booking, shown in its dialog, says. */
    static String answer(AppCompatActivity activity) throws Exception {
        Host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("subscribe_hint") != null, 300);
        View result = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("subscribe_hint")).getDialog().getWindow().getDecorView();
        return String.join(" | ", Host.texts(result, new ArrayList<>()));
    }

    /** The view holding the text, or its nearest parent holding the id. */
    static View row(View screen, String text, int id) {
        View v = find(screen, text);
        // findViewById searches a view and its children, so the climb stops at the first ancestor
        // that contains the id. The view returned is that descendant, for example a slot's tv_book
        // button found from its time text.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    @Test
    public void aSharedPrivateClassIsJoinedAndThenMovedToAnotherSharedClassButAFullOneCannotBeJoined() throws Exception {
        Intent booking = booking();
        // Each step is {slot booked, other slot, answer prefix, count expected on the other slot}.
        // Pass 0 books 14:00 with one each booked and gets 预约成功. Pass 1 moves to 19:00 while 14:00
        // counts two, the user included, and gets 调课成功. Pass 2 only checks the result, so its row
        // is empty.
        String[][] steps = {{"14:00-15:00", "19:00-20:00", "预约成功", "1"}, {"19:00-20:00", "14:00-15:00", "调课成功", "2"}, {"", "", "", ""}};
        for (int i = 0; i < 3; i++) { // joined, moved, then seen full
            String[] step = steps[i];
            // booking is the intent from the previous pass's list, so passes after the first
            // reopen the booking screen the listed class leads to.
            BookPrivateCourseActivity book = today(booking, "国贸店");
            shows(book, "本店已开课");
            // After the move 19:00 holds two and can no longer be joined, while 14:00 is back to
            // one; the test ends here.
            if (i == 2) {
                assertTrue(shown(book), shown(book).contains("19:00-20:00 | 已约2 人 | 暂不可拼课") && shown(book).contains("14:00-15:00 | 已约1 人 | 拼课"));
                assertFalse(row(book.getWindow().getDecorView(), "19:00-20:00", R.id.tv_book).isEnabled());
                return;
            }
            assertTrue(shown(book), shown(book).contains(step[0] + " | 已约1 人") && shown(book).contains(step[1] + " | 已约" + step[3] + " 人"));
            row(book.getWindow().getDecorView(), step[0], R.id.tv_book).performClick();
            String hint = confirm(book, "hint");
            assertTrue(hint, hint.contains(step[0]));
            // shown(book) is only the failure message; the check is on the answer dialog's text.
            assertTrue(shown(book), answer(book).startsWith(step[2]));

            MyPrivateCourseActivity listed = mine();
            shows(listed, step[0]);
            // The listed class shows the slot just booked and not the one left, so a move replaces
            // the old booking instead of adding one.
            assertTrue(shown(listed), shown(listed).contains("国贸店") && !shown(listed).contains(step[1]));
            row(listed.getWindow().getDecorView(), step[0], R.id.ll_layout).performClick();
            // Tapping the listed class starts the booking intent that the next pass opens.
            booking = Host.next();
        }
    }

    @Test
    public void aPrivateClassIsBookedAtAGymOnADayAndTimeAndListedAmongTheUsersPrivateClasses() throws Exception {
        BookPrivateCourseActivity book = today(booking(), "望京店");
        // The 望京店 gym has no class open today, so booking goes through a new private course.
        shows(book, "赶快预约吧");
        book.findViewById(R.id.tv_new_private_course).performClick();

        NewPrivateCourseActivity booking = open(NewPrivateCourseActivity.class);
        booking.findViewById(R.id.layout_choose_time).performClick();
        // The time picker's default, confirmed unchanged, is the 10:00-11:00 slot that the hint
        // below names.
        confirm(booking, "choose");
        booking.findViewById(R.id.tv_confirm_book).performClick();
        String hint = confirm(booking, "hint");
        assertTrue(hint, hint.startsWith("您即将预约") && hint.contains("一对一私教课 | 望京店 | 朝阳区望京SOHO T1 | 10:00-11:00"));
        assertTrue(shown(booking), answer(booking).startsWith("预约成功"));

        MyPrivateCourseActivity listed = mine();
        // The list is awaited for up to 300 rounds, since the new booking loads after the screen
        // opens.
        Host.runUntil(() -> shown(listed).contains("10:00-11:00"), 300);
        shows(listed, "望京店");
    }
}
