/*
 * Plays one background track on an injected audio FastPlay and loops it on completion. musicUrl
 * remembers the source now loaded, so starting the same URL again is ignored; stop and release
 * clear it so the next start reloads.
 */
package com.kk.player.services.player;

import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.player.base.BaseControl;
import com.kk.player.services.structure.customize.Film;

/**
 * 音频播放处理
 */
public class AudioControl extends BaseControl {

    @Model(MediaEvent.AUDIO)
    private FastPlay aPlayer;

    private String musicUrl;

    public AudioControl() {
        FastPlayers.initialization(this);
        create(aPlayer, "AudioControl");
    }

    @Override
    public void start(Film film) {
        // An empty background URL leaves whatever is already playing untouched.
        if (film.mBgAudioUrl.isEmpty())
            return;
        if (!film.mBgAudioUrl.equals(musicUrl)) {
            start(film.mBgAudioUrl);
            musicUrl = film.mBgAudioUrl;
        }
    }

    @Override
    public void musicStart(String source) {
        if (!source.equals(musicUrl)) {
            super.musicStart(source);
            musicUrl = source;
        }
    }

    /**
     * 音乐播放完毕，循环播放
     */
    @Override
    public void onCompletion(KKCurrentPlayer play, String times) {
        // Restarting the finished player makes the track loop until stop or release.
        play.start();
    }

    /**
     * 退出加载画面停止播放音乐
     */
    @Override
    public void stop() {
        musicUrl = "";
        super.stop();
    }

    /**
     * 释放播放器资源
     */
    @Override
    public void release() {
        musicUrl = "";
        aPlayer.release();
        aPlayer = null;
    }
}
