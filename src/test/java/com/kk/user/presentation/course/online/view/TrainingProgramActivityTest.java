/*
 * Follows the custom course from its detail screen into its plan and through to leaving the plan.
 * The first test opens the 21天减脂计划 detail through a helper. It then checks the plan's figures and
 * opens the training program, the report computed from the profile, and the first day's course.
 * The second test starts from the home screen and leaves the plan through the right-hand popup and
 * its confirm dialog. It checks that both the program and detail screens finish, and that after a
 * pause and resume the home card is gone. Its private-course card then opens the custom course
 * screen.
 */
package com.kk.user.presentation.course.online.view;

import static com.kk.user.presentation.course.online.view.CoursePlayerActivityTest.openDetail;
import static com.kk.user.Host.next;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TrainingProgramActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void theCustomCourseShowsItsPlanAndTheReportComputedFromTheProfile() throws Exception {
        VideoDetailActivity detail = openDetail("21天减脂计划");
        // The detail was opened with a type extra of 2; the default of 0 would fail this check if
        // the extra were missing.
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));
        shows(detail, "燃脂（kCal）");
        shows(detail, "开合跳");
        for (String text : new String[]{"21天减脂计划", "18", "150", "全身", "开合跳", "开始训练"}) {
            assertTrue(shown(detail), shown(detail).contains(text));
        }

        Host.tap(detail, "我的训练计划");
        TrainingProgramActivity program = Host.<TrainingProgramActivity>start(next(TrainingProgramActivity.class)).get();
        shows(program, "第1周 燃脂适应");
        assertTrue(shown(program), shown(program).contains("开始今天的训练"));

        program.findViewById(R.id.rl_comment_report).performClick();
        // Tapping the report row is what reveals the report, so its first figure is waited for
        // before the rest are checked in one pass.
        shows(program, "22.5");
        for (String text : new String[]{"正常", "标准体重", "65.1公斤", "初级", "21天减脂3公斤"}) {
            assertTrue(shown(program), shown(program).contains(text));
        }

        // Six rounds pass with no condition, letting the report's work settle before the start
        // button is tapped.
        Host.runUntil(() -> false, 6);
        program.findViewById(R.id.tv_start_practice).performClick();
        // Starting today's training opens the detail of the day's course, here the course code
        // PC1.
        assertEquals("PC1", next(VideoDetailActivity.class).getStringExtra("course_code"));
    }

    @Test
    public void leavingThePlanClosesItAndTheHomeCardOpensTheQuestionnaireAgain() throws Exception {
        ActivityController<MainActivity> home = Host.start(Host.launchAs("13800138000", "a123456"));
        shows(home.get(), "21天减脂计划");
        CoursePlayerActivityTest.tap(home.get().getWindow().getDecorView(), "21天减脂计划");
        VideoDetailActivity detail = Host.<VideoDetailActivity>start(next(VideoDetailActivity.class)).get();
        Host.tap(detail, "我的训练计划");
        TrainingProgramActivity program = Host.<TrainingProgramActivity>start(next(TrainingProgramActivity.class)).get();
        shows(program, "第1周 燃脂适应");
        program.findViewById(R.id.iv_right).performClick();
        Host.runUntil(() -> false, 6);
        // The plan menu is a popup rather than part of the screen, so its exit item is reached
        // through the latest popup the application showed. The exit is then confirmed with the
        // dialog's positive button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_exit_plan).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(program.getString(R.string.training_exit_succeed), Host.toast());
        // Leaving the plan closes the program screen and also the detail screen that opened it.
        assertTrue(program.isFinishing() && detail.isFinishing());

        // Pausing and resuming home makes it load again; the card then disappears within 100
        // rounds.
        home.pause().resume();
        assertTrue(Host.runUntil(() -> !shown(home.get()).contains("21天减脂计划"), 100));
        home.get().findViewById(R.id.rl_private_course).performClick();
        // Only asserts that a custom course screen was requested; it is not started.
        assertNotNull(next(CustomCourseActivity.class));
    }
}
