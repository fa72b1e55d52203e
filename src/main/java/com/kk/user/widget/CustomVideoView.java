/*
 * Plays one video on a SurfaceView inside a FrameLayout, with loading, control and
 * landscape-navigation panels laid over it. onStartPlayVideo shows the loading panel and starts a
 * worker thread running PlaybackRunnable. That thread waits until surfaceCreated marks the surface
 * ready and wakes it, then builds a fresh MediaPlayer and prepares it. onPrepared starts playback,
 * sizes the seek bar to the duration and starts a handler loop that refreshes progress once a
 * second. All panel changes go through messageHandler codes, buttons report to a
 * PlayerControlListener, and the host must call onStartPlayVideo with a non-empty link before
 * onPause or onStart, since both use playbackRunnable directly.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.utils.CommonUtils;

/**
 * 视频播放器
 */
public class CustomVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Message codes for messageHandler: STOP_PLAY hides the control panel and leaves playback
     * running, MEDIA_PLAYER_CONTROLS shows the panel, MEDIA_PLAYER_START is the repeating progress
     * tick, and MEDIA_PLAYER_DISMISS fades the loading panel out.
     */
    private static final int STOP_PLAY = 1000;
    private static final int MEDIA_PLAYER_CONTROLS = 2000;
    private static final int MEDIA_PLAYER_START = 3000;
    private static final int MEDIA_PLAYER_DISMISS = 4000;
    /**
     * MEDIA_PLAYER_LOADING shows the loading panel; MEDIA_PLAYER_LOADING_CONTINUE is posted by the
     * worker thread just before the data source is set and falls into the default branch of
     * handleMessage.
     */
    public static final int MEDIA_PLAYER_LOADING = 6000;
    public static final int MEDIA_PLAYER_LOADING_CONTINUE = 7000;

    /**
     * Created in surfaceCreated when absent, then replaced in watching; the worker thread and the
     * progress tick both touch it while holding the CustomVideoView monitor.
     */
    private MediaPlayer mediaPlayer = null;
    private String videoUrl = null;
    /**
     * Length in milliseconds taken from onPrepared; the progress tick uses it to turn seek bar
     * progress into the time text.
     */
    private int duration = 0;
    /**
     * True for links starting with "http", which also covers https; it picks prepareAsync over the
     * blocking prepare.
     */
    private boolean isRemoteSource = false;

    /**
     * surfaceReady and waitingForSurface form the handshake between surfaceCreated and the worker
     * thread waiting in watching.
     */
    private boolean surfaceReady = false;
    private boolean waitingForSurface = false;
    /**
     * prepared gates togglePlayback until onPrepared runs; playing mirrors the button icon and
     * gates the progress tick.
     */
    private boolean prepared = false;
    private boolean playing = false;
    /**
     * Simple mode turns off looping, hides the switch-screen button and keeps the landscape choice
     * panel hidden.
     */
    private boolean simplePlay = false;
    private PlaybackRunnable playbackRunnable = null;

    private ImageView playPauseButton = null;
    private ImageView closeButton = null;
    private ImageView switchScreenButton = null;
    private ImageView landLeftIcon, landRightIcon;
    private SeekBar progressSeekBar = null;
    private TextView timeText = null;
    private RelativeLayout controlLayout;
    private RelativeLayout landChoiceLayout;
    private LinearLayout loadingLayout = null;
    private TextView loadingText;
    private ImageView shareButton;
    SurfaceView surfaceView = null;
    /*---------------------------------------------------------------------
     * 消息处理机制
     *---------------------------------------------------------------------*/
    private Handler messageHandler = new Handler() {
        // The Handler is created without a Looper argument, so messages run on the thread that
        // built the view, where touching the views is allowed.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_PLAY:
                    hideControls();
                    break;
                case MEDIA_PLAYER_CONTROLS:
                    // The panel is shown only while hidden, so a repeated MEDIA_PLAYER_CONTROLS
                    // neither replays the fade nor queues another 5-second hide.
                    if (controlLayout.getVisibility() != View.VISIBLE) {
                        /*-显示视频控制条面板-*/
                        showControls();
                        /*-5秒钟后发送STOP_PLAY隐藏播放器面板-*/
                        sendEmptyMessageDelayed(STOP_PLAY, 5000);
                    }
                    break;
                case MEDIA_PLAYER_START:
                    synchronized (CustomVideoView.this) {
                        if (mediaPlayer != null && playing) {
                            progressSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                            // The seek bar max equals the duration, so this ratio gives back the
                            // current position: progress 30000 of max 120000 times 120000 yields
                            // 30000 ms.
                            double formatTime = ((progressSeekBar.getProgress() * 1.0d) / progressSeekBar.getMax()) * duration;
                            timeText.setText(CommonUtils.formatMillisecond(formatTime));
                        }
                    }
                    /*-使用异步消息来处理接下来的一次进度更新-*/
                    sendEmptyMessageDelayed(MEDIA_PLAYER_START, 1000);
                    break;
                case MEDIA_PLAYER_DISMISS:
                    // The loading panel stays visible for 1 second, then gets a 1-second fade-out
                    // and is set GONE in the same step.
                    loadingLayout.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            /*-显示淡出效果-*/
                            AlphaAnimation alphaAnimationOut = new AlphaAnimation(1, 0);
                            alphaAnimationOut.setDuration(1000);//设置动画持续时间
                            loadingLayout.startAnimation(alphaAnimationOut);//开始动画
                            /*-隐藏加载布局-*/
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }, 1000);
                    break;
                case MEDIA_PLAYER_LOADING:
                /*-显示加载布局-*/
                    loadingLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
    private PlayerControlListener controlListener = null;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public void setSimplePlay(boolean simplePlay) {
        this.simplePlay = simplePlay;
        if (switchScreenButton != null) {
            switchScreenButton.setVisibility(simplePlay ? INVISIBLE : VISIBLE);
        }
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /*---------------------------------------------------------------------
     * 界面及相应事件处理
     *---------------------------------------------------------------------*/

    /**
     * 初始化控制播放器界面
     */
    private void initViews() {
        // Inflated with no parent and attached by addView at the end of this method.
        View playerView = inflate(getContext(), R.layout.custom_video_view, null);

        surfaceView = (SurfaceView) playerView.findViewById(R.id.surface);
        SurfaceHolder holder = surfaceView.getHolder();
        // The screen stays awake while the surface is shown.
        holder.setKeepScreenOn(true);
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setOnClickListener(this);
        loadingText = ((TextView) playerView.findViewById(R.id.loading_text));
        loadingLayout = (LinearLayout) playerView.findViewById(R.id.loading_layout);
        timeText = (TextView) playerView.findViewById(R.id.tv_time);
        loadingLayout.setVisibility(View.VISIBLE);
        controlLayout = (RelativeLayout) playerView.findViewById(R.id.video_control_layout);
        landChoiceLayout = (RelativeLayout) playerView.findViewById(R.id.landChoiceBody);
        controlLayout.setVisibility(View.GONE);
        playPauseButton = (ImageView) playerView.findViewById(R.id.play_pause_btn);
        playPauseButton.setOnClickListener(this);
        closeButton = (ImageView) playerView.findViewById(R.id.video_close_btn);
        switchScreenButton = (ImageView) playerView.findViewById(R.id.switchIcon);
        landLeftIcon = (ImageView) playerView.findViewById(R.id.landLeftIv);
        landRightIcon = (ImageView) playerView.findViewById(R.id.landRightIv);
        shareButton = (ImageView) playerView.findViewById(R.id.video_share_btn);
        closeButton.setOnClickListener(this);
        switchScreenButton.setOnClickListener(this);
        landLeftIcon.setOnClickListener(this);
        landRightIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        progressSeekBar = (SeekBar) playerView.findViewById(R.id.progress_seek_bar);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only drags by the user move the player; the tick's own setProgress calls arrive with
            // fromUser false and are ignored.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer == null) {
                    return;
                }
                if (fromUser) {
                    if (mediaPlayer.isPlaying()) {
                        // A drag to the very end is pulled back by about 1% so the seek lands just
                        // before the end; with a duration of 99000 ms the target becomes 98000.
                        if (progress == mediaPlayer.getDuration()) {
                            progress -= progress / 99;
                        }
                        mediaPlayer.seekTo(progress);
                    } else {
                        if (progress == mediaPlayer.getDuration()) {
                            progress -= progress / 99;
                        }
                        mediaPlayer.seekTo(progress);
                        mediaPlayer.start();
                        updatePlayState(true);
                        messageHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_START, 1000);
                    }
                }
            }
        });
        this.addView(playerView);
    }


    /*---------------------------------------------------------------------
     * 启动视频播放
     *---------------------------------------------------------------------*/
    public void onStartPlayVideo(String link) {
        // The loading panel is requested before the link is checked; an empty or null link only
        // shows an error toast and starts no thread.
        messageHandler.sendEmptyMessage(MEDIA_PLAYER_LOADING);
        prepared = false;
        videoUrl = link;
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast(R.string.http_hint_net_protocol_error);
            return;
        }
        isRemoteSource = videoUrl.startsWith("http");
        playbackRunnable = new PlaybackRunnable();
        // Preparation runs off the UI thread because watching can block, first waiting for the
        // surface and then in prepare for local files.
        new Thread(playbackRunnable).start();
        // The button shows the playing state at once, before preparation has finished.
        updatePlayState(true);
    }

    public void onPauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The tick is cancelled, then togglePlayback, seeing playing still true, pauses and
        // switches the button back to its paused icon.
        if (messageHandler.hasMessages(MEDIA_PLAYER_START)) {
            messageHandler.removeMessages(MEDIA_PLAYER_START);
        }
        togglePlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        //准备就绪 退出加载
        mp.start();
        // The seek bar is measured in milliseconds, so its progress maps directly to seekTo and
        // getCurrentPosition.
        progressSeekBar.setMax(mp.getDuration());

        duration = mp.getDuration();

        playing = true;

        messageHandler.sendEmptyMessage(MEDIA_PLAYER_DISMISS);
        /*-准备开始执行播放进度更新-*/
        messageHandler.sendEmptyMessage(MEDIA_PLAYER_CONTROLS);
        // The first message shows the panel and sets it VISIBLE at once, so this second one finds
        // it visible and does nothing.
        messageHandler.sendEmptyMessage(MEDIA_PLAYER_CONTROLS);
        // The first progress update comes 1 second after playback starts.
        messageHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_START, 1000);
    }

    /**
     * A false return makes MediaPlayer also call onCompletion, which stops the tick and then
     * returns early in togglePlayback because prepared is now false.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        updatePlayState(false);
        mp.reset();
        messageHandler.sendEmptyMessage(MEDIA_PLAYER_DISMISS);
        ToastUtils.showToast(R.string.http_hint_net_protocol_error);
        return false;
    }


    /**
     * Creates a player if none exists, attaches the new surface and wakes a worker thread already
     * waiting in watching; a worker that has not begun waiting sees surfaceReady true and skips
     * the wait.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        mediaPlayer.setDisplay(holder);
        if (waitingForSurface) {
            // Notifying on playbackRunnable matches the monitor that the synchronized watching
            // method waits on.
            synchronized (playbackRunnable) {
                playbackRunnable.notify();
            }
        }
    }

    /**
     * The landscape choice panel shows only in landscape and never in simple mode.
     */
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (simplePlay) {
            landChoiceLayout.setVisibility(GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landChoiceLayout.setVisibility(GONE);
        } else {
            landChoiceLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // The player is kept with no display so it can be attached again in the next
            // surfaceCreated.
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * 取消进度更新
     */
    private void cancelProgressUpdates() {
        if (messageHandler.hasMessages(MEDIA_PLAYER_START)) {
            messageHandler.removeMessages(MEDIA_PLAYER_START);
        }
    }

    /**
     * Tapping the surface toggles the control panel: when visible, any pending auto-hide is
     * removed and the panel hides at once; when hidden, it shows and hides itself after 5 seconds.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_close_btn:
                if (controlListener != null) {
                    controlListener.onClose();
                }
                break;
            case R.id.surface:
                if (controlLayout.getVisibility() == View.VISIBLE) {
                    if (messageHandler.hasMessages(STOP_PLAY)) {
                        messageHandler.removeMessages(STOP_PLAY);
                    }
                    messageHandler.sendEmptyMessage(STOP_PLAY);
                } else {
                    messageHandler.sendEmptyMessage(MEDIA_PLAYER_CONTROLS);
                }
                break;
            case R.id.play_pause_btn:
                togglePlayback();
                break;
            case R.id.switchIcon:
                // These buttons call controlListener directly: the left landscape arrow calls
                // onPlayFowordVideo and the right one calls onPlayNextVideo.
                controlListener.onSwitchScreen();
                break;
            case R.id.landLeftIv://上一个
                controlListener.onPlayFowordVideo();
                break;
            case R.id.landRightIv://下一个
                controlListener.onPlayNextVideo();

                break;
            case R.id.video_share_btn://分享

                controlListener.onVideoShare();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until onPrepared has set prepared; pausing cancels the progress tick and
     * resuming restarts it 1 second later.
     */
    private void togglePlayback() {
        if (!prepared) {
            return;
        }
        if (mediaPlayer != null) {
            if (playing) {
                updatePlayState(false);
                mediaPlayer.pause();
                if (messageHandler.hasMessages(MEDIA_PLAYER_START)) {
                    messageHandler.removeMessages(MEDIA_PLAYER_START);
                }
            } else {
                updatePlayState(true);
                mediaPlayer.start();
                messageHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_START, 1000);
            }
        }
    }

    /**
     * Pauses the player but leaves the tick running; it skips updates because playing is now
     * false.
     */
    public void onPause() {
        playbackRunnable.onPause();
        updatePlayState(false);
    }

    public void onStart() {
        playbackRunnable.start();
        updatePlayState(true);
        // Any pending tick is removed before scheduling a new one, so only one progress loop runs.
        if (messageHandler.hasMessages(MEDIA_PLAYER_START)) {
            messageHandler.removeMessages(MEDIA_PLAYER_START);
        }
        messageHandler.sendEmptyMessageDelayed(MEDIA_PLAYER_START, 1000);
    }

    /**
     * Stops the tick, releases the player and drops the runnable; after this, playback needs a new
     * onStartPlayVideo call.
     */
    public void onDestroy() {
        cancelProgressUpdates();
        if (playbackRunnable != null) {
            playbackRunnable.release();
        }
        playbackRunnable = null;
    }


    /**
     * Swaps the button icon and records the flag read by the progress tick and togglePlayback.
     */
    private void updatePlayState(boolean playing) {
        if (playing) {
            playPauseButton.setImageResource(R.drawable.icon_course_play_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.icon_course_paly_bg);
        }
        this.playing = playing;
    }

    /**
     * Fades the panel in and copies the surface's layout size to it when the two differ.
     */
    private void showControls() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
        controlLayout.startAnimation(alphaAnim);
        controlLayout.setVisibility(View.VISIBLE);
        if (isControlsSameSize() == false) {
            matchControlsToSurface();
        }
    }

    private void hideControls() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
        controlLayout.startAnimation(alphaAnim);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Copies the declared layout width and height, which may be MATCH_PARENT or WRAP_CONTENT
     * rather than pixel sizes.
     */
    private void matchControlsToSurface() {
        ViewGroup.LayoutParams layoutParams = controlLayout.getLayoutParams();
        layoutParams.width = surfaceView.getLayoutParams().width;
        layoutParams.height = surfaceView.getLayoutParams().height;
        controlLayout.setLayoutParams(layoutParams);
    }

    /**
     * Compares layout params, not measured sizes.
     */
    private boolean isControlsSameSize() {
        int surfaceWidth = surfaceView.getLayoutParams().width;
        int surfaceHeight = surfaceView.getLayoutParams().height;
        int controlWidth = controlLayout.getLayoutParams().width;
        int controlHeight = controlLayout.getLayoutParams().height;
        return (surfaceWidth == controlWidth && surfaceHeight == controlHeight);
    }

    /*---------------------------------------------------------------------
     * 辅助功能类
     *---------------------------------------------------------------------*/
    private class PlaybackRunnable implements Runnable {

        /**
         * Synchronized on the runnable so that wait holds the monitor that surfaceCreated notifies
         * on; the while loop re-checks surfaceReady after each wakeup. Any existing player,
         * including one built in surfaceCreated, is paused if needed and released, and a new one
         * is configured. The new player is captured under the view's monitor, and setDataSource
         * and prepare then run outside that lock. Any exception is printed and swallowed, so a bad
         * source leaves the loading panel shown.
         */
        public synchronized void watching() throws InterruptedException {
            try {
                waitingForSurface = true;
                //等待surface创建完成

                while (!surfaceReady) {
                    wait();
                }
                waitingForSurface = false;


                MediaPlayer player;
                synchronized (CustomVideoView.this) {
                    if (mediaPlayer != null) {
                        //判断是否在播放中
                        if (mediaPlayer.isPlaying()) {
                            //则暂停播放
                            mediaPlayer.pause();
                        }
                        mediaPlayer.reset();
                        // 释放MediaPlayer实例使用的资源
                        mediaPlayer.release();
                        // 将mediaPlayer置空
                        mediaPlayer = null;
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(1, 1);
                    if (!simplePlay) {
                        // Outside simple mode the video repeats.
                        mediaPlayer.setLooping(true);
                    }
                    mediaPlayer.setOnPreparedListener(CustomVideoView.this);
                    mediaPlayer.setOnCompletionListener(CustomVideoView.this);
                    mediaPlayer.setOnErrorListener(CustomVideoView.this);
                    player = mediaPlayer;
                }
                messageHandler.sendEmptyMessage(MEDIA_PLAYER_LOADING_CONTINUE);
                /*-设置视频数据源-*/
                player.setDataSource(videoUrl);
                // prepareAsync returns at once and onPrepared follows later; prepare blocks this
                // worker thread until the local file is ready.
                if (isRemoteSource) {
                    player.prepareAsync();
                } else {
                    player.prepare();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops the player only when prepared, releases it and clears surfaceReady, so a later
         * watching waits for a new surfaceCreated.
         */
        public void release() {
            if (mediaPlayer != null) {

                /*-释放MediaPlayer实例-*/
                if (prepared) {
                    mediaPlayer.stop();
                }
                // 释放MediaPlayer实例使用的资源
                mediaPlayer.release();
                // 将mediaPlayer置空
                mediaPlayer = null;
                surfaceReady = false;
            }
        }

        /**
         * start and onPause pass straight to the current player and do nothing when there is none.
         */
        public void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        public void onPause() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }

        /**
         * An interrupted wait ends the worker thread after printing the stack trace.
         */
        @Override
        public void run() {
            try {
                watching();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Despite its name, this registers the listener used by all five button callbacks.
     */
    public void setOnCloseVideoListener(PlayerControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Receives the close, share, switch-screen and left and right landscape arrow clicks from
     * onClick.
     */
    public static interface PlayerControlListener {

        void onClose();

        void onVideoShare();

        void onSwitchScreen();

        void onPlayFowordVideo();

        void onPlayNextVideo();
    }

    /**
     * Passing true sets the share button GONE and false makes it VISIBLE.
     */
    public void setShareBtnVisibility(boolean isShow) {
        if (isShow) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏左右选集按钮
     */
    public void setGonBtn() {
        landLeftIcon.setVisibility(GONE);
        landRightIcon.setVisibility(GONE);
    }


    /**
     * A null or empty label keeps the current loading text.
     */
    public void setLodingName(String s) {
        if (!TextUtils.isEmpty(s)) {
            loadingText.setText(s);
        }
    }


}
