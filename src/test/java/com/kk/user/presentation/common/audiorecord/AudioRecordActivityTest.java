/*
 * Records audio by holding the record button, as the publish screen opens the recorder with no
 * extras. The recording's path must arrive as EventBus event 16 and the file must exist. The
 * recording is then opened in ListenRecAudioActivity in edit mode. That screen must not report a
 * missing file, and pressing play must switch the button to the stop icon.
 */
package com.kk.user.presentation.common.audiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * This sends a synthetic touch at (10, 10) inside the record button, with down and up forming
     * a press-and-hold. The event and down times are the same because each call is a single event.
     */
    private static void touch(AudioRecordActivity screen, int action) {
        long now = SystemClock.uptimeMillis();
        screen.findViewById(R.id.iv_record_audio_start).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** As the publish screen opens them: the recorder with no extras, the recording's player with its path in edit mode. */
    @Test
    public void aHeldRecordingIsHandedOnAndPlaysBack() throws Exception {
        Host.launchAs("13800138000", "a123456");
        String[] recorded = new String[1];
        // Only event 16 replaces the captured value, so other events passing through the shared
        // EventBus leave it as it was.
        EventBus.getInstance().register(message -> recorded[0] = message.code == 16 ? (String) message.data : recorded[0]);
        AudioRecordActivity recorder = Host.<AudioRecordActivity>start(new Intent(RuntimeEnvironment.getApplication(), AudioRecordActivity.class)).get();
        touch(recorder, MotionEvent.ACTION_DOWN);
        // Thread.sleep waits in real time, so the recorder actually runs for 1200 ms between press
        // and release.
        Thread.sleep(1200);
        touch(recorder, MotionEvent.ACTION_UP);
        // The path must have arrived by the time the release returns, with no looper idling.
        assertNotNull(recorded[0]);
        assertTrue(new File(recorded[0]).exists());

        Intent listen = new Intent(RuntimeEnvironment.getApplication(), ListenRecAudioActivity.class);
        listen.putExtra("audio_path", recorded[0]);
        listen.putExtra("is_edit", true);
        ListenRecAudioActivity player = Host.<ListenRecAudioActivity>start(listen).get();
        // The player shows this toast when the audio file is missing, so its absence confirms the
        // path was accepted.
        assertFalse(ShadowToast.showedToast(player.getString(R.string.string_audio_not_exist)));
        assertFalse(player.isFinishing());
        player.findViewById(R.id.iv_lsn_rec_audio_play).performClick();
        // The condition is never true, so this simply lets Host.runUntil run for its full limit of
        // 5 while playback starts.
        Host.runUntil(() -> false, 5);
        // getCreatedFromResId shows which drawable the play button now holds. ic_stop_play means
        // playback is running.
        assertEquals(R.drawable.ic_stop_play, shadowOf(((ImageView) player.findViewById(R.id.iv_lsn_rec_audio_play)).getDrawable()).getCreatedFromResId());
    }
}
