/*
 * Never instantiated; it only groups the callback interfaces, each of which has a single method
 * except OnPlayerCompleteListener, so most can be anonymous classes or lambdas.
 */
package com.kk.player;

import com.kk.player.internal.KKCurrentPlayer;

/**
 * Callback types of the player. The backends report through them, and the controls and screens
 * implement them.
 */
public final class Function {

    private Function() {
    }

    /**
     * A backend has what it needs to play: the surface exists, or a clip finished loading.
     */
    public interface Buffer {
        void call();
    }

    /**
     * The current source played to its end. player holds the finished native player, so the
     * listener can start it again; name is the backend's name.
     */
    public interface Comple {
        /**
         * name lets one listener tell several backends apart; FastPlayers names each backend after
         * the class that declares its field.
         */
        void onCompletion(KKCurrentPlayer player, String name);
    }

    /**
     * The source is prepared and playing.
     */
    public interface Ready {
        void call();
    }

    /**
     * The display surface went away.
     */
    public interface Destroyed {
        void destroy();
    }

    /**
     * Receives one value, e.g. the file descriptor of a cached media file.
     */
    public interface Action<T> {
        /**
         * The only generic one here, so the same interface can carry a file descriptor or any
         * other single value.
         */
        void call(T value);
    }

    /**
     * Told by the video view when the user closes it or the preview finished.
     */
    public interface OnPlayerCompleteListener {
        void onKKDestroy();

        void onKKPlayerComplete();
    }
}
