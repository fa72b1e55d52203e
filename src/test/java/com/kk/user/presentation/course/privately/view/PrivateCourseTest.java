package com.kk.user.presentation.course.privately.view;

import static org.junit.Assert.assertTrue;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.find;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.open;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.shows;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.texts;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TabWidget;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.view.OfflineCourseTest;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrivateCourseTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** Confirms the dialog fragment shown under the tag (a picker's choice, a booking's confirmation). */
    static String confirm(AppCompatActivity activity, String tag) throws Exception {
        Host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 300);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        String shown = String.join(" | ", Host.texts(dialog, new ArrayList<>()));
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.runUntil(() -> false, 10);
        return shown;
    }

    @Test
    public void aPrivateClassIsBookedAtAGymOnADayAndTimeAndListedAmongTheUsersPrivateClasses() throws Exception {
        MainActivity main = OfflineCourseTest.home("13511110001");
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        Host.runUntil(() -> false, 10);
        main.findViewById(R.id.tv_my_private_course).performClick();
        MyPrivateCourseActivity mine = open(MyPrivateCourseActivity.class);
        mine.findViewById(R.id.tv_book_private).performClick();
        BookPrivateCourseActivity book = open(BookPrivateCourseActivity.class);
        Host.runUntil(() -> texts(book).contains("北京"), 200);

        book.findViewById(R.id.layout_choose_gym).performClick();
        RecommendGymsActivity gyms = open(RecommendGymsActivity.class);
        View gym = find(gyms.getWindow().getDecorView(), "望京店");
        while (gym.getId() != R.id.rl_gym_view) {
            gym = (View) gym.getParent();
        }
        gym.performClick();
        Host.runUntil(() -> false, 10);
        book.findViewById(R.id.layout_choose_date).performClick();
        confirm(book, "choose");
        shows(book, "赶快预约吧");
        book.findViewById(R.id.tv_new_private_course).performClick();

        NewPrivateCourseActivity booking = open(NewPrivateCourseActivity.class);
        booking.findViewById(R.id.layout_choose_time).performClick();
        confirm(booking, "choose");
        booking.findViewById(R.id.tv_confirm_book).performClick();
        String hint = confirm(booking, "hint");
        assertTrue(hint, hint.startsWith("您即将预约") && hint.contains("一对一私教课 | 望京店 | 朝阳区望京SOHO T1 | 10:00-11:00"));
        Host.runUntil(() -> booking.getSupportFragmentManager().findFragmentByTag("subscribe_hint") != null, 300);
        View result = ((DialogFragment) booking.getSupportFragmentManager().findFragmentByTag("subscribe_hint")).getDialog().getWindow().getDecorView();
        assertTrue(texts(booking), String.join(" | ", Host.texts(result, new ArrayList<>())).startsWith("预约成功"));

        MyPrivateCourseActivity listed = Host.<MyPrivateCourseActivity>start(mine.getIntent()).get();
        Host.runUntil(() -> texts(listed).contains("10:00-11:00"), 300);
        assertTrue(texts(listed), shows(listed, "望京店"));
    }
}
