package com.kk.player.services;

import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.services.structure.customize.Film;

/**
 * Function : 播放器控制接口
 */

public interface IPlayer {

    /**
     * 初始化播放界面
     *
     * @param holder
     */
    void setDisplay(SurfaceHolder holder);

    /**
     * 实现逻辑层转发
     *
     * @param iFilmPlay
     */
    void setIFilmPlay(IBusiness iFilmPlay);

    /**
     * 播放本地视频、音频
     *
     * @param source
     */
    void start(String source);

    /**
     * 播放音乐
     * <p>
     * source
     */
    void musicStart(String source);

    /**
     * 播放
     * <p>
     * film
     */
    void start(Film film);

    /**
     * 暂停视频
     */
    void pause();


    /**
     * 缓冲视频
     */
    void buffer(Function.Buffer buffer);

    /**
     * 重复播放
     */
    void again();

    /**
     * 开始播放
     */
    void start();


    /**
     * 停止播放
     */
    void stop();

    /**
     * @param time 播放下一段视频
     */
    void nextPart(int time);

    /**
     *  视频暂停状态
     */
    void videoPaused();


    /**
     * 释放播放器资源
     */
    void release();


    /**
     * 删除数据
     */
    void remove();
}
