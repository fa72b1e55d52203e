/*
 * Plays a film's audio clips in order on an injected audio FastPlay. Video-flag films take clip
 * list 0 of mAudioUrlMap and nextPart swaps in later lists; audio-flag films use mAudioUrlList,
 * and each completion moves to the next clip until the last one calls nextFilm. Ready and rest
 * films report countdowns on completions, and a one-second Handler tick reports progress for
 * audio-flag MODE_VIDEO films. isPause is true while playback may continue.
 */
package com.kk.player.services.player;

import android.os.Handler;
import android.os.Message;

import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.player.base.BaseControl;
import com.kk.player.services.structure.customize.Film;

import java.util.ArrayList;

/**
 * 音频、语音播放
 */
public class EffectControl extends BaseControl {

    @Model(MediaEvent.AUDIO)
    private FastPlay aPlayer;

    private static final String TAG = "EffectControl";
    private Film mFilm;//播放变量
    private int mFlag = PlayerMode.FLAG_VIDEO;
    private int mCurrentIndex;
    private ArrayList<String> mPlayList = null;
    /**
     * Set false by pause() so completions and ticks are ignored, and set true again by start and
     * again.
     */
    private boolean isPause = true;

    public EffectControl() {
        FastPlayers.initialization(this);
        create(aPlayer, "EffectControl");
    }

    /**
     * 开始播放
     */
    @Override
    public void start(Film film) {
        mHandler.removeMessages(REFRESH_PROGRESS);
        isPause = true;
        mFilm = film;
        initFilm();
    }

    /**
     * 播放完成， 播放下一个音频
     *
     * @param player
     * @param type
     */
    @Override
    public void onCompletion(KKCurrentPlayer player, String type) {
        // Ready countdown with three clips: initFilm reports 3; the first completion reports 2,
        // the second reports 1, and the third reaches size 3 and calls nextFilm.
        if (!isPause)
            return;
        mCurrentIndex++;
        switch (mFlag) {
            case PlayerMode.FLAG_VIDEO:
                if (mPlayList == null)
                    return;
                if (mCurrentIndex < mPlayList.size())
                    start(mPlayList.get(mCurrentIndex));
                break;
            case PlayerMode.FLAG_AUDIO:
                if (mCurrentIndex == mPlayList.size()) {
                    iFilmPlay.nextFilm();
                } else {
                    /** 最后的 timedown */
                    if (mFilm.mPlayMode == PlayerMode.MODE_ACTION_READY)
                        iFilmPlay.actionReady(mCurrentIndex == 1 ? 2 : 1);
                    // Rest countdown: with mAudioDuration 10, the first completion reports 9 and
                    // the next reports 8.
                    if (mFilm.mPlayMode == PlayerMode.MODE_ACTION_REST)
                        iFilmPlay.actionRepose(mAudioDuration - mCurrentIndex);
                    start(mPlayList.get(mCurrentIndex));
                }
                break;
        }
    }

    private int mAudioDuration;

    /**
     * 在同一个文件里， 如何控制不同的 PlayMode
     */
    private void initFilm() {
        if (mFilm == null)
            return;
        mFlag = mFilm.mPlayFlag;
        mCurrentIndex = 0;
        mAudioDuration = 0;
        switch (mFlag) {
            case PlayerMode.FLAG_VIDEO:
                // A copy of entry 0 of the map, so later list changes here do not touch the film's
                // data.
                mPlayList = new ArrayList<>(mFilm.mAudioUrlMap.get(0));
                break;
            case PlayerMode.FLAG_AUDIO:
                mPlayList = mFilm.mAudioUrlList;
                mAudioDuration = mFilm.mAudioDuration;
                // Progress starts at 1 of mAudioDuration; only MODE_VIDEO films schedule the
                // one-second tick, and a zero duration resets the view to 0 of 0.
                if (mAudioDuration > 0) {
                    mCurrentDuration = 1;
                    //保存当前的播放数据，应对返回and跳转
                    if (mFilm.mPlayMode == PlayerMode.MODE_VIDEO) {
                        if (iFilmPlay != null)
                            iFilmPlay.refreshProgress(mCurrentDuration, mAudioDuration);
                        mHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 1000);
                    }
                } else {
                    iFilmPlay.refreshProgress(0, 0);
                }
                break;
        }
        // A first clip that is null or the literal text "null" is skipped; of the video-flag
        // films, only MODE_ACTION_DEMO starts here, and the others wait for nextPart.
        if (mCurrentIndex < mPlayList.size() && mPlayList.get(mCurrentIndex) != null && !mPlayList.get(mCurrentIndex).equals("null")) {
            if (mFlag == PlayerMode.FLAG_AUDIO || mFilm.mPlayMode == PlayerMode.MODE_ACTION_DEMO)
                start(mPlayList.get(mCurrentIndex));
        }
        if (mFlag == PlayerMode.FLAG_AUDIO && mFilm.mPlayMode == PlayerMode.MODE_ACTION_READY)
            iFilmPlay.actionReady(3);
    }

    /**
     * @param index 播放预览视频的下一个部分
     */
    @Override
    public void nextPart(int index) {
        if (mFilm.mAudioUrlMap == null)
            return;
        // Indexes past the map's size are ignored; otherwise that list replaces the current one
        // and plays from its first clip.
        if (index < mFilm.mAudioUrlMap.size()) {
            mPlayList = new ArrayList<>(mFilm.mAudioUrlMap.get(index));
            if (mPlayList == null || mPlayList.size() == 0)
                return;
            mCurrentIndex = 0;
            start(mPlayList.get(mCurrentIndex));
        }
    }

    /**
     * 计时器
     */
    private static final int REFRESH_PROGRESS = 100;

    private int mCurrentDuration;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick adds one to mCurrentDuration and stops when it passes mAudioDuration.
            // Example with duration 3: initFilm reports 1, ticks report 2 and 3, and the fourth
            // tick ends the timer.
            if (msg.what != REFRESH_PROGRESS)
                return;
            if (!isPause)
                return;
            mCurrentDuration++;
            if (mCurrentDuration > mAudioDuration) {
                if (hasMessages(REFRESH_PROGRESS))
                    removeMessages(REFRESH_PROGRESS);
                return;
            }
            if (iFilmPlay == null)
                return;
            iFilmPlay.refreshProgress(mCurrentDuration, mAudioDuration);
            this.sendEmptyMessageDelayed(REFRESH_PROGRESS, 1000);
        }
    };

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Dropping the pending tick freezes the counter while paused.
        mHandler.removeMessages(REFRESH_PROGRESS);
        isPause = false;
        super.pause();
    }

    /**
     * 重复播放
     */
    @Override
    public void again() {
        if (mFilm == null)
            return;
        if (mFilm.mPlayFlag == PlayerMode.FLAG_AUDIO && mFilm.mPlayMode == PlayerMode.MODE_VIDEO) {
            // Stepping back one before an immediate tick makes the resumed count repeat its
            // current value rather than skip ahead.
            mCurrentDuration -= 1;
            mHandler.sendEmptyMessage(REFRESH_PROGRESS);
        }
        isPause = true;
        super.again();
    }

    /**
     * 释放播放器资源
     */
    @Override
    public void release() {
        // Pending ticks are removed before the handler and the player are dropped.
        mHandler.removeMessages(REFRESH_PROGRESS);
        aPlayer.release();
        aPlayer = null;
        mHandler = null;
    }
}
