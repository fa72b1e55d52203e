/*
 * Plays one audio source at a time through a MediaPlayer that each start call builds fresh, after
 * stopping and releasing any previous one. Both start overloads prepare synchronously, so they
 * block until the source is ready and return false when setting the source or preparing throws
 * IOException. The player registers itself for completion, error and info callbacks and turns the
 * first two into one OnCompleteListener call carrying 1000 or 1001. Callers set the listener
 * before starting and call stop to release the player.
 */
package com.kk.user.presentation.common.audiorecord;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener{
    /**
     * Null whenever nothing has been started or after stop; each start replaces it with a new
     * instance.
     */
    private MediaPlayer player ;

    public interface OnCompleteListener {
        /**
         * It will be called when the playback completes
         * @param code 1000: if reach the last position
         *             1001: if there are errors happened
         */
        public void onComplete(int code);
    }
    private OnCompleteListener completeListener = null ;

    public AudioPlayer(){
        player = null ;
    }

    public boolean start(String filepath){
        if (player != null){
            stop();
        }
        player = new MediaPlayer() ;
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);

        try {
            player.setDataSource(filepath);
            player.prepare(); // might take long! (for buffering, etc)
        } catch (IOException e){
            e.printStackTrace();
            // The unprepared MediaPlayer stays in the field, so the next start or stop releases
            // it.
            return false ;
        }
        player.start();

        return true ;
    }


    public boolean start(Context context, Uri uri){
        if (player != null){
            stop();
        }
        player = new MediaPlayer() ;
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);

        try {
            player.setDataSource(context, uri);
            player.prepare(); // might take long! (for buffering, etc)
        } catch (IOException e){
            e.printStackTrace();
            return false ;
        }
        player.start();

        return true ;
    }

    public boolean start(Context context, String uri){
        return start(context, Uri.parse(uri));
    }

    public boolean stop(){

        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // the player was never prepared, so there is nothing to stop
            }
            // Release runs whether or not stop threw IllegalStateException, and clearing the field
            // afterwards makes a second stop a no-op.
            player.release();
            player = null ;
        }

        return true ;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(completeListener != null) {
            completeListener.onComplete(1000);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // notify the listener when errors occur
        if(completeListener != null) {
            completeListener.onComplete(1001);
        }
        // Returning false tells MediaPlayer the error was not handled, which makes it call
        // onCompletion as well, so the listener can receive 1001 followed by 1000.
        return false ;
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Info events are ignored; returning false reports them as not handled.
        return false;
    }
}
