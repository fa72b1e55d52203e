/*
 * Runs BusinessPlayer over courses built with TestCourses, with a proxy UPlayer logging each call
 * and the main looper advanced to drive its timers. Building a PlayerCourseModel is the only
 * setup; the player picks the course up from shared controllers such as
 * PlayerSectionController.getInstance. The tests check the order of view calls from countdown to
 * close, how next and previous skip rest actions, and how a saved CourseData resumes or restarts a
 * course.
 */
package com.kk.player.services;

import static com.kk.player.TestCourses.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kk.database.model.CourseData;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerCourseModel;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseSection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusinessPlayerTest {
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        media("bg.mp3", "r1.mp3", "r2.mp3", "r3.mp3", "c1.mp3", "squat.mp4", "n.mp3", "a.mp4");
        // The expert notice is off so it does not interrupt the first tests; one test turns it on
        // after start.
        KKGeneral.show = false;
    }

    /**
     * Each call returns a new one-section film with video a.mp4 and one audio clip.
     */
    private static CourseSection named() {
        return section(1, 2, "a.mp4", 0, audio(1, "n.mp3"));
    }

    @Test
    public void coursePlaysFromCountdownToClose() {
        // The model is built only for its effect on shared state. The first section, mode 6 with
        // three clips, gives the 3-2-1 countdown, and the second plays squat.mp4 for 2 seconds.
        new PlayerCourseModel(course(unit("bg.mp3", action(1, "Squat",
                section(1, 6, null, 0, audio(1, "r1.mp3", "r2.mp3", "r3.mp3")),
                section(1, 0, "squat.mp4", 2, audio(1, "c1.mp3"))))));
        BusinessPlayer player = new BusinessPlayer(view(log), null);
        player.start();
        // Eight seconds of looper time is enough for the countdown, both sections and the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        String[] order = {"initDisplayer[0, 0]", "actionReady[3]", "actionReady[2]", "actionReady[1]",
                "refreshProgress[1, 2]", "actionDisplay[true, 0, 1]", "refreshProgress[2, 2]", "playerClose",
                "runKcal[7.0, 1.0]"};
        // Each expected call must first appear after the previous one's first appearance, so other
        // calls may come between them but not out of order.
        int at = -1;
        for (String call : order) {
            assertTrue(call + " in " + log, log.indexOf(call) > at);
            at = log.indexOf(call);
        }
        assertTrue(log.contains("playerTime[7]"));
        assertTrue(PlayerSectionController.getInstance().getmCourseShare().get(0).getDuration_time() >= 3);
        player.release();
    }

    @Test
    public void stepsSkipTheRestAndTheExpertsNoticeTakesOneTap() {
        new PlayerCourseModel(course(unit("bg.mp3", action(1, "A", named()), action(2, "Rest", named()), action(1, "B", named()))));
        BusinessPlayer player = new BusinessPlayer(view(log), null);
        player.start();
        // Turning the notice on after start means it only appears at the next step.
        KKGeneral.show = true;
        // The first step shows the notice with expertsSay[false] and stays on action 0. The next
        // step moves to 2, passing over the rest at 1. The last action does not advance, and
        // stepping back skips the rest again.
        player.nextAction();
        assertEquals(0, player.getCurrentFilm().getActionIndex());
        assertTrue(log.contains("expertsSay[false]"));
        player.nextAction();
        assertEquals(2, player.getCurrentFilm().getActionIndex());
        player.nextAction();
        assertEquals(2, player.getCurrentFilm().getActionIndex());
        player.preAction();
        assertEquals(0, player.getCurrentFilm().getActionIndex());
        player.release();
    }

    @Test
    public void recordResumesAnOpenCourseAndRestartsAFinishedOne() {
        new PlayerCourseModel(course(unit("bg.mp3", action(1, "A", named(), named()), action(1, "B", named()))));
        BusinessPlayer player = new BusinessPlayer(view(log), null);
        // The player is never started here; one nextAction is enough for the saved record to
        // report action index 2.
        player.nextAction();
        CourseData record = player.coursePlayModel();
        assertEquals(2, record.getActionIndex());
        player.release();
        // An index of 2 counts as finished for this two-action course, so the player restarts at
        // film 0.
        player = new BusinessPlayer(view(log), record);
        assertEquals(0, player.mCurrentFilmIndex);
        player.release();
        record.setActionIndex(1);
        player = new BusinessPlayer(view(log), record);
        // Index 1 resumes at film 2, the first film of action B, since action A has two sections
        // in films 0 and 1.
        assertEquals(2, player.mCurrentFilmIndex);
        player.release();
    }
}
