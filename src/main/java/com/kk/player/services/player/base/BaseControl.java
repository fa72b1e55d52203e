/*
 * Wraps a FastPlay instance behind the IPlayer operations and registers itself as that player's
 * completion listener. create must run first. Apart from buffer, every method that reaches the
 * player skips it while it is null, so calls made before create do nothing. start resolves a path
 * through KKResources and starts playback with the resulting file descriptor, and musicStart
 * reuses that path.
 */
package com.kk.player.services.player.base;

import android.util.Log;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKResources;
import com.kk.player.services.IBusiness;
import com.kk.player.services.IPlayer;

import java.io.FileDescriptor;

public abstract class BaseControl implements Function.Comple, IPlayer {

    private FastPlay mPlayer;
    public IBusiness iFilmPlay;
    public String pathName;

    public void create(FastPlay mPlayer, String path) {
        this.mPlayer = mPlayer;
        mPlayer.setOnCompletionListener(this);
        this.pathName = path;
    }

    @Override
    public void videoPaused() {
    }

    @Override
    public void start() {
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void again() {
        if (mPlayer != null) {
            mPlayer.again();
        }
    }

    public void remove() {
        if (mPlayer != null) {
            // Detaches the output surface by handing the player a null holder.
            mPlayer.setDisplay(null);
        }
    }

    @Override
    public void buffer(Function.Buffer buffer) {
        if (buffer != null)
            mPlayer.setBuffer(buffer);
    }

    @Override
    public void setIFilmPlay(IBusiness iFilmPlay) {
        this.iFilmPlay = iFilmPlay;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void start(String pathName) {
        try {
            // The player starts only once a descriptor arrives in the callback. Exceptions thrown
            // out of load are caught and only logged, so callers get no sign that starting failed.
            KKResources.load(pathName, new Function.Action<FileDescriptor>() {
                @Override
                public void call(FileDescriptor fig) {
                    if (mPlayer != null) {
                        mPlayer.start(fig);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(BaseControl.class.getSimpleName(), " Exception : " + "start");
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void musicStart(String pathName) {
        start(pathName);
    }

    @Override
    public void nextPart(int part) {

    }

}
