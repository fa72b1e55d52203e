/*
 * Turns a held press on an image view into a toggle. Touch down starts sceneTimer, and lifting or
 * cancelling the touch stops it. If the timer reaches onFinish, the callback receives the flipped
 * state, which is then stored. The handler registers itself as the view's touch listener on
 * construction, and releaseSceneTimer cancels the timer and drops the view and callback.
 */
package com.kk.user.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.kk.sport.util.TickTimer;

public class SceneTouchHandler implements View.OnTouchListener {

    public interface SceneCallback {
        void sceneCtrl(boolean active);
    }

    private SceneTouchHandler() {
    }

    public SceneTouchHandler(ImageView touchView) {
        // With a null view the handler is not attached to anything.
        this.touchView = touchView;
        if(touchView == null)
            return ;
        touchView.setOnTouchListener(this);
    }

    private boolean sceneActive = false;
    private ImageView touchView = null;
    private SceneCallback sceneCallback = null;
    private TickTimer sceneTimer = new TickTimer(1000L, 500L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Without a callback, a finished timer leaves sceneActive unchanged.
            if(sceneCallback != null) {
                sceneCallback.sceneCtrl(!sceneActive);
                sceneActive = !sceneActive;
                sceneTimer.cancel();
            }
        }
    };

    public void setSceneCallback(SceneCallback callback) {
        this.sceneCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                sceneTimer.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sceneTimer.cancel();
                break;

        }
        // Returning true consumes every event, which is what lets ACTION_UP and ACTION_CANCEL
        // reach this listener after ACTION_DOWN.
        return true;
    }

    /**
     * Cancels any pending finish before clearing the timer and references.
     */
    public void releaseSceneTimer() {
        sceneTimer.cancel();
        sceneTimer = null;
        touchView = null;
        sceneCallback = null;
    }
}
