/*
 * Commands a player exposes to its controls: step between actions, close, restore, switch music
 * and report preloading.
 */
package com.kk.user.presentation.course.online.view;

public interface PlayerControlListener {

    public void preAction();

    public void nextAction();

    public void closePlayer(boolean exaccount);

    public void restore();

    public void switchMusic(String fileUrl);

    public void preloaded();
}
