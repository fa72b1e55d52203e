package com.kk.player.services;

/**
 * Function : 逻辑处理第二层接口
 */

public interface IBusiness {
    /**
     * 播放进度刷新
     *
     * @param current
     * @param total
     */
    void refreshProgress(int current, int total);

    /**
     * 准备阶段
     *
     * @param time
     */
    void actionReady(int time);

    /**
     * 每部动作之间休息时间
     *
     * @param time
     */
    void actionRepose(int time);

    /**
     * 播放下一个动作
     */
    void nextFilm();

    /**
     * @param start 播放下一段视频
     */
    void nextPart(int start);
}
