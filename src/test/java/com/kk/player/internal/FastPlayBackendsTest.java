/*
 * Exercises the surface, media and sound-pool FastPlay backends from FastPlayFactory, plus
 * KKResources name mapping, on Robolectric shadows. Each test starts a backend on a cached
 * one-second clip and idles the main looper so asynchronous prepare and completion callbacks run.
 * It then checks the playing state, position and duration after pause and release; the log records
 * callbacks in the order they fire.
 */
package com.kk.player.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import com.kk.player.TestCourses;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FastPlayBackendsTest {
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test gets clip.mp4 in the media cache, playing for one second.
        TestCourses.media("clip.mp4");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void surfacePlayerSignalsReadyAndCompletionAndComesBackAfterRelease() {
        FastPlay play = FastPlayFactory.createSurfacePlayer("video");
        // The ready callback records isPlaying at the moment it fires, and ready true shows
        // playback has already started by then.
        play.ready(() -> log.add("ready " + play.isPlaying()));
        play.setOnCompletionListener((player, name) -> log.add("done " + name));
        // The directory part is dropped, so this maps to the cached clip.mp4.
        String path = KKResources.getPath("x/clip.mp4");
        play.start(path);
        idle();
        play.pause();
        assertTrue(play.getCurrentPosition() >= 0);
        play.again();
        // Idling two seconds runs past the one-second clip, so completion fires with the name
        // given to the factory.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(Arrays.asList("ready true", "done video"), log);
        play.release();
        // After release the surface player reports -1 and not playing, yet a later start works
        // again, so release does not end this object.
        assertEquals(-1, play.getCurrentPosition());
        assertFalse(play.isPlaying());
        play.start(path);
        idle();
        assertTrue(play.isPlaying());
        play.release();
    }

    @Test
    public void mediaPlayerStartsWhenPreparedAndIsGoneAfterRelease() {
        FastPlay play = FastPlayFactory.createMediaPlayer("audio");
        play.start(KKResources.getPath("clip.mp4"));
        idle();
        assertTrue(play.isPlaying());
        play.pause();
        assertEquals(-1, play.getCurrentPosition());
        play.release();
        // After release the media player reports a duration of -1.
        assertEquals(-1, play.getDuration());
        assertFalse(play.isPlaying());
    }

    @Test
    public void soundPoolPlaysClipsByTheirLoadedNames() {
        FastPlay play = FastPlayFactory.createSoundPlayer("effect");
        play.setBuffer(() -> log.add("loaded"));
        play.loadResources(Arrays.asList("a/b/x.ogg"));
        // The private soundPool field is read by reflection so the shadow can simulate loading and
        // record playback.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(play, "soundPool"));
        // The load is reported for the cache path of the bare file name, which triggers the buffer
        // callback exactly once.
        pool.notifyPathLoaded(KKResources.mediaPath + "x.ogg", true);
        // Playback is requested with the same name given to loadResources and plays the cached
        // x.ogg.
        play.start("a/b/x.ogg");
        assertTrue(pool.wasPathPlayed(KKResources.mediaPath + "x.ogg"));
        assertEquals(Arrays.asList("loaded"), log);
        play.release();
        // A second release must not throw.
        play.release();
    }

    @Test
    public void resourcesMapNamesToTheCacheAndLoadGivesNullForMissingFiles() {
        assertEquals(KKResources.mediaPath + "c.mp4", KKResources.getPath("a/b/c.mp4"));
        // A name ending in a slash has no file part and maps to null.
        assertNull(KKResources.getPath("a/"));
        // An empty name never calls back, a missing file calls back with null, and an existing
        // file calls back with a non-null value, as the log of two entries shows.
        KKResources.load("", value -> log.add("empty"));
        KKResources.load("missing.mp4", value -> log.add("fd " + value));
        KKResources.load("clip.mp4", value -> log.add("fd " + (value != null)));
        assertEquals(Arrays.asList("fd null", "fd true"), log);
    }
}
