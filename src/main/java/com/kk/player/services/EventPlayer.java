package com.kk.player.services;

/**
 * Function : 针对播放器事件处理
 */

public enum EventPlayer {
    /**
     * Ordinals follow declaration order, so reordering changes each constant's ordinal().
     */
    PREVIEW,            // 全部视频预览
    PUBLICITY,          // 宣传视频预览
    ALL_PREVIEW         // 下载介绍， 开始状态
}
