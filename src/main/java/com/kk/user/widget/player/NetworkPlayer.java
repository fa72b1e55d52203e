/*
 * Plays a video from a path on a SurfaceView, with a seek bar, a play/pause button, a close button
 * and a loading spinner. setPlayer starts playback and a self-rescheduling handler loop that,
 * every two seconds, reads the duration, moves the seek bar and hides the spinner. Seek bar drags
 * and horizontal scroll gestures both seek the player, and the progressUpdatable flag tells a
 * change made by code apart from one made by the user. On completion the view either pauses or
 * hands off to the OnPlayerCompleteListener, depending on eventPlayer. onDestroy stops the loop
 * and releases the player.
 */
package com.kk.user.widget.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.common.utils.DateUtils;
import com.kk.player.FastPlayers;
import com.kk.player.Function;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.EventPlayer;
import com.kk.user.R;

public class NetworkPlayer extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, Function.Buffer, Function.Comple {

    private Context context;
    public SeekBar seekBar;
    private ImageView playPauseButton, closeButton;
    @Model(MediaEvent.VIDEO)
    private FastPlay player;
    private ProgressBar loadingProgress;
    private TextView timeText, durationText;
    private SurfaceView surfaceView;
    private String playerSource;
    /* 播放状态 */
    private boolean playing = true;
    private EventPlayer eventPlayer = EventPlayer.PREVIEW;
    /**
     * True while the seek bar is being moved by code; false only between onStartTrackingTouch and
     * the next handler tick, and during that window onProgressChanged seeks.
     */
    private boolean progressUpdatable = true;
    private int duration;
    private GestureDetector gestureDetector;
    private Function.OnPlayerCompleteListener completeListener;

    /**
     * Message 0 drives the progress loop. A seek bar max of 100 marks a duration not yet read, and
     * the first tick while playing swaps it for the duration in ms. If playing has turned false
     * while the player still runs, the tick pauses it and ends the loop without rescheduling;
     * otherwise it copies the position to the seek bar and posts itself again after 2000 ms.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (player != null) {
                if (player.isPlaying()) {
                    if (seekBar.getMax() == 100) {
                        /* 获取文件长度 */
                        duration = player.getDuration();
                        seekBar.setMax(duration);
                        // timeText shows the total length; durationText is the label that shows
                        // the position while seeking.
                        timeText.setText(DateUtils.formatMillisecond(player.getDuration()));
                    }
                    hideLoading();
                    // playing is the requested state, not the player's actual one, so a pause
                    // asked for before playback began takes effect here once the player starts.
                    if (!playing) {
                        player.pause();
                        progressHandler.removeMessages(0);
                        return;
                    }
                }
                // Set before setProgress so that onProgressChanged treats this update as coming
                // from code and does not seek.
                progressUpdatable = true;
                seekBar.setProgress(player.getCurrentPosition());
            }
            progressHandler.sendEmptyMessageDelayed(0, 2000);
        }
    };

    public NetworkPlayer(Context context) {
        super(context);
        this.context = context;
        initViews();
        initPlayer();
    }

    public NetworkPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initPlayer();
    }

    private void initViews() {
        View playerRoot = View.inflate(getContext(), R.layout.action_displayer_player, null);
        surfaceView = (SurfaceView) playerRoot.findViewById(R.id.display_player);
        playPauseButton = (ImageView) playerRoot.findViewById(R.id.play_pause_btn);
        seekBar = (SeekBar) playerRoot.findViewById(R.id.player_progress);
        loadingProgress = (ProgressBar) playerRoot.findViewById(R.id.waitProgress);
        durationText = (TextView) playerRoot.findViewById(R.id.player_duration);
        timeText = (TextView) playerRoot.findViewById(R.id.tv_time);
        closeButton = (ImageView) playerRoot.findViewById(R.id.player_close);
        playPauseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        addView(playerRoot);
    }

    /**
     * 初始化播放器
     */
    protected void initPlayer() {
        // The player field is used right after this call, so FastPlayers.initialization(this) has
        // to run before the listeners below are attached.
        FastPlayers.initialization(this);
        player.setDisplay(surfaceView.getHolder());
        player.setBuffer(this);
        player.setOnSeekCompleteListener(this);
        player.setOnCompletionListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        gestureDetector = new GestureDetector(context, new SeekGestureListener());
    }

    public void setPlayerSource(String title) {
        this.playerSource = title;
    }

    public void setEventPlayer(EventPlayer eventer) {
        this.eventPlayer = eventer;
    }

    public void setOnPlayerCompleteListener(Function.OnPlayerCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setPlayer(String path) {
        /* 显示加载器 */
        showLoading();
        this.playerSource = path;
        player.start(this.playerSource);
        playing = true;
        /* 设置进度条最大拖动值为100 */
        seekBar.setMax(100);
        // Removing pending messages before sending one keeps a single loop running, and the max of
        // 100 set above makes the next playing tick read the new duration.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessage(0);
        updatePlayButton();
    }

    /**
     * 显示加载进度
     */
    private void showLoading() {
        loadingProgress.setVisibility(VISIBLE);
        durationText.setVisibility(GONE);
    }

    /**
     * After this, player is null; the handler loop, call, onPause and the gesture's onDown check
     * for null before using it.
     */
    public void onDestroy() {
        progressHandler.removeMessages(0);
        player.release();
        player = null;
    }

    /**
     * Registered through setBuffer; it restarts playerSource only while playing is true, then
     * refreshes the button and restarts the progress loop.
     */
    @Override
    public void call() {
        if (player != null && playing) {
            player.start(playerSource);
            playing = true;
            updatePlayButton();
            progressHandler.sendEmptyMessage(0);
        }
    }

    public void onPause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                progressHandler.removeMessages(0);
            }
            // playing is cleared even when the player was not yet running, so the next handler
            // tick pauses it once it starts.
            playing = false;
            updatePlayButton();
        }
    }

    private void updatePlayButton() {
        if (playing) { // 如果是播放状态
            playPauseButton.setImageResource(R.drawable.icon_course_play_pause);
        } else { // 如果是暂停状态
            playPauseButton.setImageResource(R.drawable.icon_course_paly_bg);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // While max is still 100, the percent maps straight onto the bar. Otherwise it is scaled
        // to the max in ms, and the long cast keeps max * percent from overflowing int: max 200000
        // with percent 40 gives 80000.
        if (seekBar.getMax() == 100) {
            seekBar.setSecondaryProgress(percent);
        } else {
            seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_pause_btn:// 播放暂停按钮
                if (playing) {
                    playing = false;
                    player.pause();
                    progressHandler.removeMessages(0);
                } else {
                    // Resuming calls again() rather than start, and restarts the loop that pausing
                    // stopped.
                    playing = true;
                    player.again();
                    progressHandler.sendEmptyMessage(0);
                }
                updatePlayButton();
                break;
            // Closing requires a listener; checkCompleteListener throws a NullPointerException if
            // none was set.
            case R.id.player_close:
                // 关闭
                checkCompleteListener();
                completeListener.onKKDestroy();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags seek here: while progressUpdatable is true, the change came from the handler
        // or a scroll gesture, and a scroll gesture seeks by itself.
        if (!progressUpdatable) {
            player.seekTo(progress);
            durationText.setText(DateUtils.formatMillisecond(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        progressUpdatable = false;
        progressHandler.removeMessages(0);
        durationText.setVisibility(VISIBLE);
        durationText.setText(DateUtils.formatMillisecond(player.getCurrentPosition()));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The first tick of the restarted loop sets progressUpdatable back to true; the spinner
        // shown below stays until onSeekComplete or a playing tick hides it.
        progressHandler.sendEmptyMessage(0);
        durationText.setVisibility(GONE);
        /* 显示加载器 */
        loadingProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (durationText.getVisibility() == VISIBLE) {
            durationText.setVisibility(GONE);
        }
        loadingProgress.setVisibility(GONE);
    }

    private void hideLoading() {
        if (loadingProgress.getVisibility() != GONE) {
            loadingProgress.setVisibility(GONE);
        }
    }

    @Override
    public void onCompletion(KKCurrentPlayer mp, String result) {
        // PUBLICITY and PREVIEW only pause; ALL_PREVIEW needs a completion listener and hands off
        // to it. Any other EventPlayer value does nothing.
        switch (eventPlayer) {
            case PUBLICITY:
            case PREVIEW:
                /* 普通的播放 */
                onPause();
                progressHandler.removeMessages(0);
                break;
            case ALL_PREVIEW:
                checkCompleteListener();
                completeListener.onKKPlayerComplete();
                break;
        }
    }

    private void checkCompleteListener() {
        if (completeListener == null)
            throw new NullPointerException(NetworkPlayer.class.getSimpleName() + " : OnPlayerCompleteListener is null");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the gesture detector; onDown returns true, so the detector keeps
        // receiving the move events that become onScroll.
        return gestureDetector.onTouchEvent(event);
    }

    private class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Playback position in ms when the finger went down; each scroll is measured from it, not
         * from the previous scroll.
         */
        private int downPosition;

        @Override
        public boolean onDown(MotionEvent e) {
            if (player != null) {
                downPosition = player.getCurrentPosition();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Set true so that the seek bar update below does not trigger a second seek in
            // onProgressChanged.
            progressUpdatable = true;
            float progress;
            // The horizontal drag in pixels is added one to one to the position in ms at touch
            // down. Dragging 200 px right from 10000 ms seeks to 10200. Both branches equal
            // downPosition + (e2.x - e1.x).
            if (e2.getX() > e1.getX()) {
                progress = e2.getX() - e1.getX() + downPosition;
            } else {
                progress = downPosition - (e1.getX() - e2.getX());
            }
            seekBar.setProgress((int) progress);
            player.seekTo((int) progress);
            if (durationText.getVisibility() == GONE) {
                durationText.setVisibility(VISIBLE);
            }
            durationText.setText(DateUtils.formatMillisecond(progress));
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }


}
