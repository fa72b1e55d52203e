/*
 * Plays a film's video on an injected FastPlay and counts repeats. For video-flag films,
 * mPlaytimes is mVideoPlaytimes() divided by videoActionTime; each completion restarts the video
 * until that count is reached, then nextFilm is called. When the player reports ready through
 * call(), actionType 1 MODE_VIDEO films split the duration into mVideoTime ticks, each calling
 * nextPart and refreshProgress, while MODE_ACTION_DEMO films poll the position and move on partway
 * through. videoPaused releases the player, and again() then restarts it directly.
 */
package com.kk.player.services.player;

import android.os.Handler;
import android.os.Message;

import com.kk.player.FastPlayers;
import com.kk.player.Function;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.player.base.BaseControl;
import com.kk.player.services.structure.customize.Film;

/**
 * Function : 播放控制
 */

public class VideoControl extends BaseControl implements Function.Ready {

    private static final int DEFAULT = 0;
    private static final int DEFAULT_VLUE = 1;
    private static final int EXPTY_MESSAGE = 1000;
    private static final int VIDEO_COUNT = 0, VIDEO_PREVIEW = 1;
    private static final int PREVIEW_MESSAGE = 200;
    /**
     * The demo ends once the position reaches the duration divided by this value; for example, a
     * duration of 11000 ends at a position of 5000.
     */
    private static final double PROGRESS = 2.2;

    @Model(MediaEvent.VIDEO)
    private FastPlay aPlayer;

    private int mVideoTime;
    private int mDuration = 0;
    private int mPlaytimes;
    private int mCurrentTimes;
    private int mFlag;
    private int mPlayMode = 0;
    /**
     * False after videoPaused: call() then pauses instead of scheduling, and again() uses
     * aPlayer.start().
     */
    private boolean isPreloaded = true;

    /**
     * 初始化视频播放器
     */
    public VideoControl() {
        FastPlayers.initialization(this);
        create(aPlayer, "VideoControl");
        aPlayer.ready(this);
    }

    private Film mFilm;

    @Override
    public void start(Film film) {
        isPreloaded = true;
        mFilm = film;
        initFilm();
    }

    /**
     * 播放当前视频
     */
    @Override
    public void start() {
        start(mFilm.mVideoUrl);
    }


    /**
     * 重复播放
     */
    @Override
    public void again() {
        if (mFilm == null)
            return;
        // For actionType 1 MODE_VIDEO films, the tick counters step back one (when at least one
        // tick ran) and the player seeks to the position saved at the last tick, so that part
        // replays with its progress.
        if (mFilm.actionType == 1 && mPlayMode == PlayerMode.MODE_VIDEO) {
            removeMessages(DEFAULT);
            if (currentComplete > 0) {
                currentComplete -= 1;
                currentTime -= 1;
            }
            if (aPlayer != null) {
                aPlayer.seekTo(currentPosition);
                mHandler.sendEmptyMessage(DEFAULT);

            }
        }
        if (mFilm.actionType == 1 && mFlag == PlayerMode.FLAG_VIDEO && mPlayMode == PlayerMode.MODE_ACTION_DEMO)
            mHandler.sendEmptyMessage(VIDEO_PREVIEW);
        if (isPreloaded)
            super.again();
        else
            aPlayer.start();
    }

    /**
     * 暂停视频播放， 并且释放资源
     */
    @Override
    public void videoPaused() {
        isPreloaded = false;
        if (aPlayer != null)
            aPlayer.release();
    }

    private int currentComplete = 0;

    @Override
    public void onCompletion(KKCurrentPlayer player, String type) {
        mCurrentTimes++;
        if (mFlag == PlayerMode.FLAG_VIDEO) {
            // Example: mVideoPlaytimes() 30 and videoActionTime 10 give mPlaytimes 3; the first
            // two completions restart, and the third calls nextFilm without restarting. Audio-flag
            // films skip this block and loop.
            if (mCurrentTimes == mPlaytimes) {
                iFilmPlay.nextFilm();
                return;
            }
            // The per-loop tick count resets, while currentTime keeps growing, so progress
            // continues across loops toward mPlaytimes times mVideoTime.
            currentComplete = 0;
            removeMessages(DEFAULT);
            mHandler.sendEmptyMessage(DEFAULT);
        }
        player.start();
    }


    private void initFilm() {
        if (mFilm == null)
            return;
        mFlag = mFilm.mPlayFlag;
        mPlayMode = mFilm.mPlayMode; //预览匹配视频播放和静态图片
        mPlaytimes = 0;
        mCurrentTimes = 0;
        switch (mFlag) {
            case PlayerMode.FLAG_VIDEO:
                mVideoTime = mFilm.videoActionTime;
                // Integer division, so a remainder is dropped: 35 and 10 give 3.
                mPlaytimes = mFilm.mVideoPlaytimes() / mVideoTime;
                if (iFilmPlay != null)
                    iFilmPlay.refreshProgress(mCurrentTimes + 1, mPlaytimes * mVideoTime);
                if (!mFilm.mVideoUrl.isEmpty())
                    start(mFilm.mVideoUrl);
                break;
            case PlayerMode.FLAG_AUDIO:
                if (mFilm.mPlayMode == PlayerMode.MODE_VIDEO) {
                    mVideoTime = mFilm.videoActionTime;
                    if (!mFilm.mVideoUrl.isEmpty())
                        start(mFilm.mVideoUrl);
                }
                break;
        }
    }


    private int currentPosition;
    private int currentDuration;
    private int currentTime;

    /**
     * 考虑时间， 很重要啊
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (aPlayer == null)
                return;
            // Ticks that arrive while the player is not playing are dropped and not rescheduled.
            if (!aPlayer.isPlaying())
                return;
            switch (msg.what) {
                case DEFAULT:
                    removeMessages(DEFAULT);
                    // Up to mVideoTime ticks per loop; each calls nextPart with the tick count
                    // before it is incremented, saves the position for again(), and reschedules
                    // after currentDuration. A duration of 10000 and mVideoTime 10 give one tick
                    // per 1000.
                    if (currentComplete < mVideoTime) {
                        currentComplete++;
                        //视频结束自动播放示例
                        iFilmPlay.nextPart(currentTime);
                        //判断正在播的大video的什么位置
                        currentPosition = aPlayer.getCurrentPosition();
                        currentTime++;
                        iFilmPlay.refreshProgress(currentTime, mPlaytimes * mVideoTime);
                        mHandler.sendEmptyMessageDelayed(DEFAULT, currentDuration);
                    }
                    break;
                case VIDEO_PREVIEW:
                    removeMessages(VIDEO_PREVIEW);
                    // Polls every PREVIEW_MESSAGE until the position passes the threshold, then
                    // moves to the next film.
                    if (aPlayer.getCurrentPosition() < mDuration / PROGRESS)
                        mHandler.sendEmptyMessageDelayed(VIDEO_PREVIEW, PREVIEW_MESSAGE);
                    else
                        iFilmPlay.nextFilm();
                    break;
            }
        }
    };

    private void removeMessages(int what) {
        if (mHandler.hasMessages(what))
            mHandler.removeMessages(what);
    }


    /**
     * 时间控制， 很重要啊
     */
    @Override
    public void call() {
        if (aPlayer == null)
            return;
        // A ready callback after videoPaused only pauses the player, so no timers start.
        if (!isPreloaded) {
            aPlayer.pause();
            return;
        }
        mDuration = aPlayer.getDuration();
        if (mFlag == PlayerMode.FLAG_VIDEO && mPlayMode == PlayerMode.MODE_ACTION_DEMO)
            mHandler.sendEmptyMessageDelayed(VIDEO_PREVIEW, EXPTY_MESSAGE);
        else if (mFlag == PlayerMode.FLAG_VIDEO && mPlayMode == PlayerMode.MODE_VIDEO && mFilm.actionType == 1) {
            currentTime = 0;  //跳转之后的定时器
            currentComplete = 0; //重复播放的标记
            // The tick length is the clip duration divided evenly among the mVideoTime parts.
            currentDuration = mDuration / mVideoTime;
            mHandler.sendEmptyMessage(DEFAULT);
        }
    }

    /**
     * 释放播放器资源
     */
    @Override
    public void release() {
        // Both timer messages are removed before the handler and the player are dropped.
        removeMessages(DEFAULT);
        removeMessages(VIDEO_PREVIEW);
        aPlayer.release();
        aPlayer = null;
        mHandler = null;
    }
}
