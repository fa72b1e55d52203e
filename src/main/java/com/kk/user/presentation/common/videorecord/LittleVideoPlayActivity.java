/*
 * Plays one video from a path passed in the intent on a SurfaceView, with a delete button in the
 * title bar in edit mode. getTitleViewConfig reads the extras and finishes the screen if the path
 * is empty. When the surface is created, initPlayer builds the MediaPlayer and prepareAsync runs
 * once. onPrepared then sizes the centered surface and starts playback. After completion the play
 * button shows again and restarts playback. onPause and onResume save and restore the position,
 * onDestroy releases the player, and a player error shows a toast and closes the screen.
 */
package com.kk.user.presentation.common.videorecord;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.NetworkUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.KKAppBar;

import java.io.IOException;

/**
 * 视频播放界面
 */

public class LittleVideoPlayActivity extends BaseTitleActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    @BindView(R.id.sv)
    SurfaceView mSv;          //视频
    @BindView(R.id.iv_play)
    ImageView mIvPlay;        //播放按钮
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;   //加载动画
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * Created only when a video path exists; it gets text and a click listener only in edit mode,
     * so otherwise an empty view sits in the title bar.
     */
    private TextView deleteButton;
    private MediaPlayer mediaPlayer;
    private String videoPath;
    private String videoThumb;
    private boolean isEdit = false;
    /**
     * Milliseconds saved in onPause. isPlaying stays true from start until completion, and
     * isPrepareCalled limits prepareAsync to one call.
     */
    private int currentPosition = 0;
    private boolean isPlaying = false;
    private boolean isPrepareCalled = false;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are read only here, so videoPath and isEdit are set by this method.
            videoThumb = intent.getStringExtra("video_thumb");
            videoPath = intent.getStringExtra("video_path");
            //是否需要删除按钮
            isEdit = intent.getBooleanExtra("is_edit", false);
            if (TextUtils.isEmpty(videoPath)) {
                ToastUtils.showToast(getString(R.string.string_video_not_exist));
                // finish only schedules the close, so the method still goes on to build and return
                // the title config.
                finish();
            } else {
                deleteButton = new TextView(this);
                if (isEdit) {
                    deleteButton.setText(R.string.string_delete);
                    deleteButton.setTextColor(Color.BLACK);
                    deleteButton.setTextSize(14);
                    //padding的4个方向
                    deleteButton.setPadding(10, 4, 10, 4);
                    deleteButton.setOnClickListener(deleteClickListener);
                }
            }
        } else {
            ToastUtils.showToast(getString(R.string.string_video_not_exist));
            finish();
        }
        return buildDefaultConfig(getString(R.string.title_play_video)).setRightObject(new View[]{deleteButton});
    }

    /**
     * Sends event 19 with true and closes the screen; this listener does not delete anything
     * itself.
     */
    private KKClickListener deleteClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            //主动销毁了自己的界面
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(
                    19,
                    true
            ));
            finish();
        }
    };

    private KKClickListener playClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            if (view.getId() == R.id.iv_play) {
                //点击播放
                if (!NetworkUtils.isNetConnect(LittleVideoPlayActivity.this)) {
                    ToastUtils.showToast(R.string.error_please_check_network);
                    return;
                }
                if (mediaPlayer != null) {
                    mIvPlay.setVisibility(View.GONE);
                    // After completion, start plays the video again from the beginning.
                    mediaPlayer.start();
                    isPlaying = true;
                } else {
                    ToastUtils.showToast(R.string.string_video_parse_error);
                    finish();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_little_video_play;
    }

    @Override
    protected void findViews() {
        super.findViews();
        SurfaceHolder mHolder = mSv.getHolder();
        //回调接口
        mHolder.addCallback(this);
        // Only matters on old platform versions; newer ones set the surface type automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mIvPlay.setOnClickListener(playClickListener);
    }

    protected void initPlayer() {
        // Builds the player only once. A setDataSource failure shows a toast and closes the
        // screen.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(LittleVideoPlayActivity.this);
            mediaPlayer.setOnErrorListener(LittleVideoPlayActivity.this);
            mediaPlayer.setOnPreparedListener(LittleVideoPlayActivity.this);
            //设置屏幕保持明亮
            mediaPlayer.setScreenOnWhilePlaying(true);
            try {
                mediaPlayer.setDataSource(videoPath);
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                ToastUtils.showToast(R.string.string_video_parse_error);
                finish();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.v("----------onPrepared");
        int mpWidth = mp.getVideoWidth();
        int mpHeight = mp.getVideoHeight();
        int rlWidth = mRlRoot.getMeasuredWidth();
        int rlHeight = mRlRoot.getMeasuredHeight();
        // Scale is video size over container size. Example for an oversized video: 1920x1080 in a
        // 1080x1920 container gives scaleX 1.78 and scaleY 0.5625. Dividing by 1.78 gives
        // 1080x607, so the width fills and the height fits inside. Example for a smaller video:
        // 540x480 in 1080x1920 gives 0.5 and 0.25. Dividing by 0.5 gives 1080x960, which fits
        // inside. A 0x0 video gives a 0x0 surface.
        float scaleX = mpWidth / ((float) rlWidth);
        float scaleY = mpHeight / ((float) rlHeight);
        // Both branches divide by the larger of the two ratios, so the aspect ratio is kept and
        // the relatively larger side exactly fills the container.
        if (mpWidth > rlWidth || mpHeight > rlHeight) {
            //视频大小不适应屏幕，需要进行缩放处理
            if (scaleX < scaleY) {
                mpWidth = (int) (mpWidth / scaleY);
                mpHeight = (int) (mpHeight / scaleY);
            } else {
                mpWidth = (int) (mpWidth / scaleX);
                mpHeight = (int) (mpHeight / scaleX);
            }
        } else if (mpWidth <= rlWidth && mpHeight <= rlHeight) {
            //视频大小适应屏幕
            if (scaleX > scaleY) {
                mpWidth = (int) (mpWidth / scaleX);
                mpHeight = (int) (mpHeight / scaleX);
            } else {
                mpHeight = (int) (mpHeight / scaleY);
                mpWidth = (int) (mpWidth / scaleY);
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mpWidth, mpHeight);
        // Centering spreads the unused space in the container evenly on both sides.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mSv.setLayoutParams(params);

        mPbLoading.setVisibility(View.GONE);
        // Playback starts as soon as preparation ends; the play button was already hidden in
        // surfaceCreated.
        mediaPlayer.start();
        isPlaying = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The position is saved only while playing, so a finished video keeps its earlier
            // value.
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a video that was playing when paused; onCompletion sets isPlaying to false,
        // so a finished video stays stopped.
        if (mediaPlayer != null && isPlaying && currentPosition > 0) {
            mediaPlayer.start();
            mediaPlayer.seekTo(currentPosition);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only a playing player, then releases it and sets it to null so that later null
        // checks skip it.
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // This callback runs again whenever the surface is recreated. initPlayer and
            // isPrepareCalled prevent a second player or prepare, and setDisplay only attaches the
            // new surface.
            initPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
                if (!isPrepareCalled) {
                    //加载，异步方式
                    mediaPlayer.prepareAsync();
                    isPrepareCalled = true;
                    mIvPlay.setVisibility(View.GONE);
                    mPbLoading.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while setting up the player closes the screen.
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //结束播放
        mIvPlay.setVisibility(View.VISIBLE);
        // Cleared so that onResume does not restart a finished video.
        isPlaying = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToast(R.string.string_video_parse_error);
        finish();
        // Returning false makes MediaPlayer also call onCompletion, which shows the play button
        // again.
        return false;
    }

}
