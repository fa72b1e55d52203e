/*
 * Shows a pause dialog over course playback with two panes: a player pane that names the paused
 * movement and has a start button, and a music pane that lists background tracks. Callers open it
 * through showKKPauseName or showKKMusic, and each of these calls show() and swaps the panes.
 * Results go back through the PlayerControlListener set by setIPNotify, which has to be set before
 * any button or list row is tapped. Tapping start runs a countdown driven by countdownHandler
 * messages, plays a loaded sound on each tick and then asks the listener to restore playback. The
 * preloaded flag decides whether the listener also gets preloaded() on start or close.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.user.R;
import com.kk.user.presentation.course.adapter.BackgroundMusicAdapter;

import java.util.HashMap;
import java.util.List;

public class PausePlaybackDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;

    private ImageView pictureView;
    private TextView nameText;
    private TextView readyText;
    private ImageView startButton;
    private ImageView closeButton;
    private LinearLayout musicLayout;
    private LinearLayout playerLayout;
    private ListView musicListView;

    private TextView movementText;

    /**
     * Sound-effect player for the countdown tick. FastPlayers.initialization(this) runs before it
     * is first used, and release() sets it to null.
     */
    @Model(MediaEvent.EFFECT)
    FastPlay player;
    /**
     * Maps the key "didi" that player.start uses to its raw sound resource.
     */
    private HashMap<String, Integer> resourceMap;

    /**
     * Loaded from the current course on the first showKKMusic call and reused after that,
     * including the default entry appended there.
     */
    private List<CourseMusic> musicItems;
    private BackgroundMusicAdapter musicAdapter;

    /**
     * False means the listener is still owed a preloaded() call. Only showKKPauseName(..., false)
     * clears it, and the end of the countdown or a close tap sets it back to true.
     */
    private boolean preloaded = true;


    private PlayerControlListener listener;

    /**
     * Starts at 4 so the first message shows 3: ticks at 0 s, 1 s and 2 s display 3, 2 and 1 with
     * a sound, and the message at 3 s finds 1, so it restores playback and dismisses.
     */
    private int countdown = 4;
    // Counts down once per second with a tick sound, then resumes playback
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (countdown > 1) {
                    countdown --;
                    readyText.setText(String.valueOf(countdown));
                    player.start("didi");
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Marks the preload notice as sent, so a later close tap does not send
                    // preloaded() again.
                    preloaded = true;
                    listener.restore();
                    dismiss();
                }
            }
        }
    };

    public PausePlaybackDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from sleeping while the dialog is up, including during the countdown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.palyer_pause_playback);
        initViews();
    }

    private void initViews() {
        // Back presses and outside taps do not dismiss it; it closes through the countdown, the
        // close button or onPuase.
        setCancelable(false);

        // Has to run before loadResources below, which calls player.
        FastPlayers.initialization(this);
        resourceMap = new HashMap<>();
        resourceMap.put("didi", R.raw.didi);
        player.loadResources(context, resourceMap);

        pictureView = (ImageView) findViewById(R.id.pause_pic);
        nameText = (TextView) findViewById(R.id.pause_name);
        startButton = (ImageView) findViewById(R.id.pause_start);

        musicLayout = (LinearLayout) findViewById(R.id.pause_music);
        playerLayout = (LinearLayout) findViewById(R.id.pause_player);
        readyText = (TextView) findViewById(R.id.pause_start_redy);
        closeButton = (ImageView) findViewById(R.id.player_pause_close);

        musicListView = (ListView) findViewById(R.id.background_music_display);
        movementText = (TextView) findViewById(R.id.pause_movement);

        musicListView.setOnItemClickListener(this);

        startButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pause_start:
                // Hides start and close so the countdown cannot be restarted or cancelled by a tap
                // while it runs.
                startButton.setVisibility(View.GONE);
                readyText.setVisibility(View.VISIBLE);
                movementText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                // The first tick fires at once, without the one-second delay.
                countdownHandler.sendEmptyMessage(1);
                if (!preloaded) listener.preloaded();
                break;
            case R.id.player_pause_close:
                if (!preloaded) listener.preloaded();
                preloaded = true;
                // Passes true when the music pane is hidden, which means the player pane was
                // showing.
                listener.closePlayer(musicLayout.getVisibility() != View.VISIBLE);
                dismiss();
                break;
        }
    }

    public void setIPNotify(PlayerControlListener l) {
        this.listener = l;
    }

    public void showKKPauseName(String name, String url, boolean f) {
        switchLayout(true);
        startButton.setVisibility(View.VISIBLE);
        readyText.setVisibility(View.GONE);
        movementText.setVisibility(View.VISIBLE);
        // Resets the counter so a later pause counts down from 3 again.
        countdown = 4;
        nameText.setText(name);
        ImageLoader.loadNormalImage(context, url, -1, pictureView);
        closeButton.setVisibility(View.VISIBLE);
        preloaded = f;
    }

    public void showKKMusic(String music) {
        try {
            switchLayout(false);
            if (musicItems == null) {
                musicItems = PlayerSectionController.getInstance().courseItem().courseJSONv3.bg_music_list;
                CourseMusic m = new CourseMusic();
                // Appends a default-setting entry whose url is "SystemMusic", so it can be matched
                // and passed to switchMusic like a real track.
                m.name = "默认设置";
                m.url = "SystemMusic";
                musicItems.add(m);
            }
            // A new adapter is built on each call, so the selection mark comes only from the loop
            // below.
            musicAdapter = new BackgroundMusicAdapter(context, musicItems);
            musicListView.setAdapter(musicAdapter);
            closeButton.setVisibility(View.VISIBLE);
            // Marks every entry whose url equals music, so if several match the last one stays
            // marked. A null music throws and ends in the catch.
            for (int i = 0; i < musicItems.size(); i++) {
                if (music.equals(musicItems.get(i).url)) {
                    musicAdapter.setMusic(i);
                }
            }
        } catch (Exception e) {
            Log.e(PausePlaybackDialog.class.getSimpleName(), "Exception showKKMusic");
        }
    }

    private void switchLayout(boolean f) {
        // show() comes first, so each entry point both displays the dialog and picks a pane.
        show();
        if (f) {
            // Skips the swap when the requested pane is already visible.
            if (playerLayout.getVisibility() == View.VISIBLE) return;
            playerLayout.setVisibility(View.VISIBLE);
            musicLayout.setVisibility(View.GONE);
        } else {
            if (musicLayout.getVisibility() == View.VISIBLE) return;
            playerLayout.setVisibility(View.GONE);
            musicLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes musicItems directly because the adapter was built from that list.
        musicAdapter.setMusic(position);
        listener.switchMusic(musicItems.get(position).url);
    }

    public void onPuase() {
        // Acts only while the player pane is showing and leaves the music pane open.
        if (playerLayout.getVisibility() == View.VISIBLE) {
            // Cancels a pending tick so restore() cannot fire after the dialog is dismissed;
            // countdown keeps its value until the next showKKPauseName.
            if (countdownHandler.hasMessages(1)) countdownHandler.removeMessages(1);
            if (player != null) player.pause();
            dismiss();
        }
    }

    public void release() {
        // The null checks let release run more than once; after it runs, onPuase skips the pause
        // call.
        if (resourceMap != null) resourceMap.clear();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
