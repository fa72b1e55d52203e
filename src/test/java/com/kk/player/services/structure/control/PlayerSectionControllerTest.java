/*
 * Builds a two-unit course and checks how PlayerCourseModel numbers units, actions and sections
 * through the shared PlayerSectionController, and which urls it lists for download. It also checks
 * how PlayerDataController turns each section into a Film with its audio.
 */
package com.kk.player.services.structure.control;

import static com.kk.player.TestCourses.*;
import static org.junit.Assert.*;

import com.kk.player.services.structure.customize.Film;
import com.kk.player.services.structure.entity.CourseSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerSectionControllerTest {

    @Test
    public void numbersUnitsActionsAndSectionsAcrossTheCourse() {
        // The empty url is dropped and the list repeats for two cycles, giving a, b, a, b.
        CourseSection s0 = section(1, 0, "v.mp4", 4, audio(2, "a", "", "b"));
        // With av_flag 0, each audio gets its own map entry: c once, and d twice for two cycles.
        CourseSection s1 = section(0, 0, "v.mp4", 4, audio(1, "c"), audio(2, "d"));
        CourseSection s3 = section(0, 3, null, 0, (com.kk.player.services.structure.entity.CourseAudio[]) null);
        PlayerCourseModel model = new PlayerCourseModel(course(
                unit("bg.mp3", action(1, "A", s0, s1), action(1, "B", section(1, 0, "", 0))),
                unit("bg.mp3", action(1, "C", s3))));
        PlayerSectionController c = PlayerSectionController.getInstance();

        // Numbering runs across the whole course and does not restart per unit: s3 is unit 1,
        // action 2, section 3.
        assertEquals(1, s3.parent.parent.index);
        assertEquals(2, s3.parent.index);
        assertEquals(3, s3.index);
        assertEquals(3, c.allAction());
        assertEquals(4, c.allSectionSize());
        assertEquals(2, c.findSectionIndexByActionIndex(1));
        assertEquals(3, c.findSectionIndexByActionIndex(2));
        // An action index past the last action gives section 0.
        assertEquals(0, c.findSectionIndexByActionIndex(3));
        assertEquals(3, c.getmCourseShare().size());
        // Repeated and empty urls are left out, and the background song comes last.
        assertEquals(Arrays.asList("bg.mp3", "v.mp4", "a", "b", "c", "d", "song.mp3"), model.download());

        PlayerDataController films = PlayerDataController.getController();
        Film list = films.getFilm(0);
        assertEquals(Arrays.asList("a", "b", "a", "b"), list.mAudioUrlList);
        assertEquals(4, list.mAudioDuration);
        assertEquals("60", list.kcal_per_minute);
        Film map = films.getFilm(1);
        assertEquals(Arrays.asList("c"), map.mAudioUrlMap.get(0));
        assertEquals(Arrays.asList("d", "d"), map.mAudioUrlMap.get(1));
        // A null audio array still yields one map entry holding the text null.
        assertEquals(new LinkedList<>(Arrays.asList("null")), films.getFilm(3).mAudioUrlMap.get(0));
        // Asking past the last of the four sections gives null.
        assertNull(films.getFilm(4));
    }
}
