/*
 * Callbacks the player pushes to the UI layer: countdowns, progress, action name, rest and video
 * info, elapsed time, calories, button rules, closing and abnormal exit, mostly driven by
 * BusinessPlayer.
 */
package com.kk.player.services;

/**
 * 上层UI处理接口
 */

public interface UPlayer {

    void actionReady(int time);

    void actionRepose(int rose);

    void expertsSay(boolean rules);

    void displayStatus(int flag);

    void refreshProgress(int current, int total);

    void actionVideoTime(int time);

    void actionAduioTime(int time);

    void actionDisplay(boolean show, int _index, int total);

    void actionName(String text, String video);

    void actionRest(int time, String actionName, String thumbnailPic);

    void playerTime(int time);

    void initDisplayer(int time, int kcal);

    void runKcal(double kcal, double dcKcal);

    void playerClose();

    void buttonRules(int type);

    void abnormalExit();
}
