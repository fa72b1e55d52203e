package com.kk.player.services.structure.control;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.kk.player.services.UPlayer;
import com.kk.player.services.structure.compute.KKPlayerKcal;
import com.kk.player.services.structure.customize.Film;
import com.kk.player.services.structure.entity.CourseInfo;
import com.kk.player.services.structure.entity.CourseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the player rests on: a course flattened into films in order, what is downloaded, and the kcal a second adds. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSectionControllerTest {
    private static final String COURSE = "{'bg_music_list': [{'url': 'u/course.mp3'}], 'programs': [{'units': [{'kcal_per_minute': '60', 'bg_music_url': 'u/bg.mp3', 'actions2': ["
            + "{'type': 1, 'name': 'A', 'sections': [{'name': 'a1', 'av_flag': 1, 'audio_array': [{'cycle_times': 2, 'urls': ['u/a.mp3', '']}]},"
            + " {'name': 'a2', 'av_flag': 0, 'video_url': 'u/a.mp4', 'video_times': 4, 'video_action_times': 2}]},"
            + "{'type': 2, 'name': 'R', 'sections': [{'name': 'r', 'av_flag': 1, 'audio_array': [{'cycle_times': 1, 'urls': ['u/bg.mp3']}]}]},"
            + "{'type': 1, 'name': 'B', 'sections': [{'name': 'b', 'av_flag': 0, 'video_url': 'u/b.mp4'}]}]}]}]}";

    @Test
    public void aCourseIsPlayedSectionBySectionAndDownloadsEachFileOnce() {
        CourseInfo info = JSON.parseObject(COURSE, CourseInfo.class);
        List<String> urls = new PlayerCourseModel(new CourseItem(0, "C1", null, null, null, null, 1, null, "课", null, 4, null, null, info, null, null)).download();

        List<String> films = new ArrayList<>();
        for (Film film : PlayerDataController.getController().getFilmList()) {
            films.add(film.mName + ":" + film.actionType + ":" + film.kcal_per_minute);
        }
        assertEquals(Arrays.asList("a1:1:60", "a2:1:60", "r:2:60", "b:1:60"), films);
        assertEquals(Arrays.asList("u/a.mp3", "u/a.mp3"), PlayerDataController.getController().getFilm(0).mAudioUrlList);
        assertEquals(Arrays.asList("u/bg.mp3", "u/a.mp3", "u/a.mp4", "u/b.mp4", "u/course.mp3"), urls);
        assertEquals(3, PlayerSectionController.getInstance().allAction());
        assertEquals(3, PlayerSectionController.getInstance().findSectionIndexByActionIndex(2));
        assertEquals(3, PlayerSectionController.getInstance().getmCourseShare().size());
    }

    @Test
    public void eachSecondAddsTheMinutesKcalOverSixtyReportedEverySixSeconds() {
        List<Double> reported = new ArrayList<>();
        UPlayer view = (UPlayer) Proxy.newProxyInstance(UPlayer.class.getClassLoader(), new Class[]{UPlayer.class}, (proxy, method, args) -> {
            if (method.getName().equals("runKcal")) {
                reported.add((Double) args[0]);
            }
            return null;
        });
        KKPlayerKcal kcal = new KKPlayerKcal(view);
        for (int second = 0; second < 13; second++) {
            kcal.kkCal("30", 10);
        }
        assertEquals(Arrays.asList(13.0, 16.0), reported);
    }
}
