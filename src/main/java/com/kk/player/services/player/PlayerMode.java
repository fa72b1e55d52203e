package com.kk.player.services.player;

/**
 * 定义 PlayerMode 播放控制
 */
public interface PlayerMode {

    /**
     * 视频播放标记
     */
    int FLAG_VIDEO = 0x00;
    /**
     * 音频播放
     */
    int FLAG_AUDIO = 0x01;
    /**
     * 视频播放
     */
    int MODE_VIDEO = 0x00;
    /**
     * 名称
     */
    int MODE_ACTION_NAME = 0x02;
    /**
     * 演示动作
     */
    int MODE_ACTION_DEMO = 0x03;
    /**
     * 视频次数
     */
    int MODE_TIME_VIDEO = 0x04;
    /**
     * 语音次数
     */
    int MODE_TIME_AUDIO = 0x05;
    /**
     * 准备动作
     */
    int MODE_ACTION_READY = 6;
    /**
     * 休息动作
     */
    int MODE_ACTION_REST = 7;
}
