/*
 * Records video by holding the camera's record button, opening VideoRecordActivity without a
 * "from" extra. The recording's path must arrive as EventBus event 18 and the file must exist.
 * LittleVideoPlayActivity is then opened in edit mode, as the publish screen does. The test checks
 * that loading ends, the play button hides while the video plays, and the button shows again
 * later.
 */
package com.kk.user.presentation.common.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * This sends a single touch event at (10, 10) in the view's own coordinates, with the same
     * event and down times.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Opened with the extras it reads (no "from": the recording is handed on as event 18), then the recording's player as the publish screen opens it. */
    @Test
    public void aHeldRecordingOnTheCameraIsHandedOnAndPlaysBack() throws Exception {
        Host.launchAs("13800138000", "a123456");
        String[] recorded = new String[1];
        // Only event 18 replaces the captured value, so other events on the shared EventBus leave
        // it as it was.
        EventBus.getInstance().register(message -> recorded[0] = message.code == 18 ? (String) message.data : recorded[0]);
        VideoRecordActivity recorder = Host.<VideoRecordActivity>start(new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class)).get();
        View hold = recorder.findViewById(R.id.iv_record_video_start);
        touch(hold, MotionEvent.ACTION_DOWN);
        // Thread.sleep waits in real time, so the camera records for 2100 ms before release.
        Thread.sleep(2100);
        touch(hold, MotionEvent.ACTION_UP);
        // The path must have arrived by the time the release returns.
        assertNotNull(recorded[0]);
        assertTrue(new File(recorded[0]).exists());

        Intent play = new Intent(RuntimeEnvironment.getApplication(), LittleVideoPlayActivity.class);
        play.putExtra("video_path", recorded[0]);
        play.putExtra("is_edit", true);
        LittleVideoPlayActivity player = Host.<LittleVideoPlayActivity>start(play).get();
        // This waits up to 10 rounds for the loading indicator to leave the VISIBLE state.
        assertTrue(Host.runUntil(() -> player.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE, 10));
        assertEquals(View.GONE, player.findViewById(R.id.iv_play).getVisibility());
        // The play button must show again within 40 rounds, as it does when playback stops.
        assertTrue(Host.runUntil(() -> player.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE, 40));
    }
}
