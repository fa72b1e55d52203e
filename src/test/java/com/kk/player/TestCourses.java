/*
 * The builders set public entity fields directly and nest the results as audio inside section,
 * section inside action, action inside unit, and units inside one program of a course. That
 * course's info also holds a single background song, song.mp3. media sets up the Robolectric media
 * shadows and empty cached files, and view returns the logging proxy.
 */
package com.kk.player;

import com.kk.player.internal.KKResources;
import com.kk.player.services.UPlayer;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseAudio;
import com.kk.player.services.structure.entity.CourseInfo;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.player.services.structure.entity.CourseProgram;
import com.kk.player.services.structure.entity.CourseSection;
import com.kk.player.services.structure.entity.CourseUnit;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builds courses for the player tests, and a UPlayer that logs each call as "name[args]". */
public final class TestCourses {

    /**
     * The urls are copied into a mutable ArrayList, so code under test may change the list.
     */
    public static CourseAudio audio(int cycles, String... urls) {
        CourseAudio a = new CourseAudio();
        a.cycle_times = cycles;
        a.urls = new ArrayList<>(Arrays.asList(urls));
        return a;
    }

    /**
     * avFlag and mode go to av_flag and vpt_flag. A null audios array, passed as an explicit cast,
     * leaves audio_array null instead of empty.
     */
    public static CourseSection section(int avFlag, int mode, String video, int audioDuration, CourseAudio... audios) {
        CourseSection s = new CourseSection();
        s.av_flag = avFlag;
        s.vpt_flag = mode;
        s.video_url = video;
        s.audio_duration = audioDuration;
        s.audio_array = audios == null ? null : new ArrayList<>(Arrays.asList(audios));
        return s;
    }

    public static CourseAction action(int type, String name, CourseSection... sections) {
        CourseAction a = new CourseAction();
        a.type = type;
        a.name = name;
        a.sections = new ArrayList<>(Arrays.asList(sections));
        return a;
    }

    public static CourseUnit unit(String music, CourseAction... actions) {
        CourseUnit u = new CourseUnit();
        u.bg_music_url = music;
        // Every unit gets a kcal_per_minute of 60, which later shows up on the films built from
        // it.
        u.kcal_per_minute = "60";
        u.actions2 = new ArrayList<>(Arrays.asList(actions));
        return u;
    }

    public static CourseItem course(CourseUnit... units) {
        CourseProgram program = new CourseProgram();
        program.units = new ArrayList<>(Arrays.asList(units));
        CourseInfo info = new CourseInfo();
        info.programs = new ArrayList<>(Arrays.asList(program));
        CourseMusic music = new CourseMusic();
        music.url = "song.mp3";
        info.bg_music_list = new ArrayList<>(Arrays.asList(music));
        // The CourseInfo built above is passed positionally; every other argument is fixed for all
        // test courses.
        return new CourseItem(0, "c1", null, null, null, null, 1, null, "Core", null, 2, null, null, info, null, null);
    }

    /** Every source plays for one second; the named files exist in the media cache. */
    public static void media(String... names) throws Exception {
        // MediaInfo(1000, 0) gives every source a duration of 1000 ms and no preparation delay, so
        // players prepare at once and complete after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The cache directory must exist before createNewFile, which otherwise throws.
        new File(KKResources.mediaPath).mkdirs();
        for (String name : names)
            new File(KKResources.getPath(name)).createNewFile();
    }

    /**
     * Every proxied method returns null, so only void or object-returning methods of UPlayer can
     * be called through it. A method with a primitive return would throw on unboxing. A call with
     * no arguments is logged by name alone.
     */
    public static UPlayer view(List<String> log) {
        return (UPlayer) Proxy.newProxyInstance(UPlayer.class.getClassLoader(), new Class[]{UPlayer.class},
                (proxy, method, args) -> {
                    log.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
    }
}
