/*
 * Checks that a course the user joined is listed under practice, and that deleting it there
 * removes it and lets it be joined again. The test logs in, opens the practice list, taps 删除, and
 * waits for the course name to disappear. It then reopens the list to confirm the removal holds.
 * Finally it opens the course's detail, where the button reads 加入训练 again and becomes 开始训练 once
 * tapped.
 */
package com.kk.user.presentation.course.online.view;

import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kk.user.Host;
import com.kk.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPracticeActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void listsTheJoinedCoursesAndDeletingOneLeavesTheCourseWhichCanBeJoinedAgain() throws Exception {
        Host.launchAs("13800138000", "a123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPracticeActivity.class);
        MyPracticeActivity practice = Host.<MyPracticeActivity>start(intent).get();
        shows(practice, "腹肌撕裂者");

        CoursePlayerActivityTest.tap(practice.getWindow().getDecorView(), "删除");
        // The list is rechecked for up to 100 rounds rather than at once, since the row only goes
        // away after the delete's answer arrives.
        assertTrue(Host.runUntil(() -> !shown(practice).contains("腹肌撕裂者"), 100));
        // A new screen started from the same intent loads the list again, so the removal must hold
        // beyond the old screen's own state.
        MyPracticeActivity again = Host.<MyPracticeActivity>start(intent).get();
        // The condition never holds, so this always spends all 20 rounds, giving the new list time
        // to load before the absence is checked.
        Host.runUntil(() -> false, 20);
        assertFalse(shown(again), shown(again).contains("腹肌撕裂者"));

        // The detail is opened for the deleted course's codes, OC1001 and C1001, to show the join
        // button is back.
        VideoDetailActivity.startVideoDetailActivity(again, 4, "OC1001", "C1001");
        VideoDetailActivity detail = Host.<VideoDetailActivity>start(Host.next(VideoDetailActivity.class)).get();
        shows(detail, "加入训练");
        detail.findViewById(R.id.tv_start_practice).performClick();
        shows(detail, "开始训练");
    }
}
