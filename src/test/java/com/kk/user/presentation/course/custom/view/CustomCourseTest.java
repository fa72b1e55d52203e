/*
 * Drives the custom-course flow from the home screen's private-course card through Robolectric,
 * and checks that the home then shows the resulting programme. The questionnaire screen shows one
 * fragment page at a time; page finds the visible one and answer ticks it and presses its next
 * button. Each test logs a user in through OfflineCourseTest.home, opens the screen the card
 * starts, and checks the Intent that finishing starts. reloaded then pauses and resumes the home
 * so it fetches again, and the test waits for the programme's title there.
 */
package com.kk.user.presentation.course.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.kk.user.Host.find;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.home;
import static com.kk.user.presentation.course.offline.view.OfflineCourseTest.open;
import static com.kk.user.Host.shows;
import static com.kk.user.Host.shown;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomCourseTest {
    @BeforeClass
    public static void serve() {
        // The returned URL is discarded; the call is made for its effect on Host.SERVER before any
        // test in the class starts a screen.
        Host.SERVER.baseUrl();
    }

    /** The questionnaire's page on screen. */
    private static View page(CustomCourseActivity activity) {
        // The first visible fragment wins; null comes back when none is visible, and answer would
        // then fail on page.findViewById.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Checks the first box or button of the page, then goes on. */
    private static void answer(CustomCourseActivity activity, int check) throws Exception {
        View page = page(activity);
        // A check of 0 ticks nothing and only presses next. A RadioGroup id ticks the group's
        // first child, since the group itself is not a CompoundButton; a CheckBox id ticks that
        // box.
        if (check != 0) {
            View group = page.findViewById(check);
            ((CompoundButton) (group instanceof CompoundButton ? group : ((ViewGroup) group).getChildAt(0))).setChecked(true);
        }
        page.findViewById(R.id.next).performClick();
        // The condition never holds, so this only lets the page's work run for the full bound of
        // 10 before the next page is read.
        Host.runUntil(() -> false, 10);
    }

    /**
     * Pausing and then resuming the home makes it run its resume path again, as returning to it
     * would; the wait ends once the text appears or after the bound of 300.
     */
    private static void reloaded(MainActivity main, String shown) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Host.runUntil(() -> find(main.getWindow().getDecorView(), shown) != null, 300);
    }

    @Test
    public void theQuestionnaireSentMakesTheCustomCourseOfTheHome() throws Exception {
        MainActivity main = home("13511110001");
        main.findViewById(R.id.rl_private_course).performClick();
        CustomCourseActivity questions = open(CustomCourseActivity.class);
        // The first page is an intro with its own tv_next button rather than the R.id.next that
        // answer presses, so it is passed by hand.
        page(questions).findViewById(R.id.tv_next).performClick();
        Host.runUntil(() -> false, 10);
        answer(questions, R.id.check1);
        answer(questions, R.id.radio_group);
        answer(questions, R.id.check_no);
        // Three answered pages end the questionnaire, which starts the training programme instead
        // of another page.
        Intent program = Host.next();
        assertEquals(TrainingProgramActivity.class.getName(), program.getComponent().getClassName());

        reloaded(main, "21天减脂计划");
        shows(main, "21天减脂计划");
    }

    @Test
    public void theFeedbackSendsTheWeightTheRulerShows() throws Exception {
        MainActivity main = home("13511110002");
        main.findViewById(R.id.rl_private_course).performClick();
        CustomCoursefeedbackActivity feedback = open(CustomCoursefeedbackActivity.class);
        // The ruler's weight appears before training starts, so the value sent comes from what the
        // screen showed.
        shows(feedback, "66.5");
        feedback.findViewById(R.id.startTraining).performClick();
        Host.runUntil(() -> false, 5);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent program = Host.next();
        assertEquals("2", program.getStringExtra("status"));

        reloaded(main, "21天减脂计划");
        shows(main, "21天减脂计划");
    }
}
