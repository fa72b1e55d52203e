/*
 * Plays a file descriptor or path through a MediaPlayer and renders it onto a SurfaceHolder.
 * setDisplay registers this object for surface callbacks: surfaceCreated keeps the holder,
 * attaches it to the player and fires the buffer listener, while surfaceDestroyed detaches it and
 * fires the destroyed listener. start(Object) recreates the player if it was released, resets it,
 * sets the source and prepares asynchronously; onPrepared attaches any held surface, starts
 * playback and fires the ready listener.
 */
package com.kk.player.internal.backend;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class SurfaceFastPlay
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, FastPlay
{
  private static final String TAG = "d";
  /**
   * Fired when a surface becomes available while a player exists, not on media buffering.
   */
  private Function.Buffer bufferListener;
  private Function.Comple completionListener;
  private Function.Destroyed destroyedListener;
  private KKCurrentPlayer currentPlayer;
  private String path;
  private MediaPlayer player = null;
  private Function.Ready readyListener;
  /**
   * Set by surfaceCreated and cleared by surfaceDestroyed; null means no display is attached.
   */
  private SurfaceHolder surfaceHolder;

  public SurfaceFastPlay(String path)
  {
    this.path = path;
    this.currentPlayer = KKCurrentPlayer.getInstance();
    initPlayer();
  }

  private synchronized void initPlayer()
  {
    if (this.player == null)
    {
      this.player = new MediaPlayer();
      this.player.setAudioStreamType(3);
      this.player.setVolume(1.0F, 1.0F);
      this.player.setOnPreparedListener(this);
      this.player.setOnCompletionListener(this);
      this.player.setOnErrorListener(this);
      this.player.setOnInfoListener(this);
    }
  }

  private synchronized void resetPlayer()
  {
    if (this.player != null)
    {
      if (this.player.isPlaying())
        this.player.stop();
      this.player.reset();
    }
  }

  /**
   * Reset returns the player to idle, which setDataSource requires; preparation finishes later in
   * onPrepared.
   */
  private synchronized void setSource(Object source)
    throws IOException
  {
    resetPlayer();
    if ((source instanceof FileDescriptor))
      this.player.setDataSource((FileDescriptor)source);
    if ((source instanceof String))
      this.player.setDataSource((String)source);
    this.player.prepareAsync();
  }

  public void again()
  {
    try
    {
      if (this.player != null)
      {
        this.player.start();
        return;
      }
    }
    catch (Exception e)
    {
      if (this.player != null)
        this.player.reset();
      Log.e(SurfaceFastPlay.class.getSimpleName(), "Exception: again");
    }
  }

  public void destroyed(Function.Destroyed destroyed)
  {
    this.destroyedListener = destroyed;
  }

  /**
   * Unlike MediaPlayerFastPlay this reports the position while paused too; -1 only after release.
   */
  public int getCurrentPosition()
  {
    if (this.player != null)
      return this.player.getCurrentPosition();
    return -1;
  }

  public int getDuration()
  {
    if (this.player != null)
      return this.player.getDuration();
    return -1;
  }

  public boolean isPlaying()
  {
    if (this.player != null)
      return this.player.isPlaying();
    return false;
  }

  public void loadResources(Context context, HashMap resources)
  {
  }

  public void loadResources(List resources)
  {
  }

  public void onCompletion(MediaPlayer mediaPlayer)
  {
    if (this.completionListener != null)
    {
      this.currentPlayer.instantiation(mediaPlayer);
      this.completionListener.onCompletion(this.currentPlayer, this.path);
    }
  }

  /**
   * Returning false lets MediaPlayer call onCompletion after an error, so the completion listener
   * also covers failures.
   */
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    return false;
  }

  public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
  {
    return false;
  }

  /**
   * The surface may appear before or after preparation, so it is attached in both places: here if
   * already held, otherwise in surfaceCreated.
   */
  public void onPrepared(MediaPlayer mediaPlayer)
  {
    if (this.surfaceHolder != null)
      mediaPlayer.setDisplay(this.surfaceHolder);
    mediaPlayer.start();
    if (this.readyListener != null)
      this.readyListener.call();
  }

  public void pause()
  {
    try
    {
      if ((this.player != null) && (this.player.isPlaying()))
      {
        this.player.pause();
        return;
      }
    }
    catch (Exception e)
    {
      if (this.player != null)
        this.player.reset();
      Log.e(SurfaceFastPlay.class.getSimpleName(), "Exception: pause");
    }
  }

  public void ready(Function.Ready ready)
  {
    this.readyListener = ready;
  }

  /**
   * start(Object) still works after this, because it calls initPlayer to build a new player;
   * listeners passed to setOnBufferUpdate or setOnSeekCompleteListener must then be set again.
   */
  public void release()
  {
    if (this.player != null)
    {
      if (this.player.isPlaying())
        this.player.stop();
      this.player.release();
      this.player = null;
    }
  }

  public void seekTo(int position)
  {
    if (this.player != null)
      this.player.seekTo(position);
  }

  public void setBuffer(Function.Buffer buffer)
  {
    this.bufferListener = buffer;
  }

  /**
   * Only registers callbacks; the holder itself is kept once surfaceCreated reports it.
   */
  public FastPlay setDisplay(SurfaceHolder holder)
  {
    holder.addCallback(this);
    return this;
  }

  public void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener)
  {
    if (this.player != null)
      this.player.setOnBufferingUpdateListener(listener);
  }

  public void setOnCompletionListener(Function.Comple listener)
  {
    this.completionListener = listener;
  }

  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener)
  {
    if (this.player != null)
      this.player.setOnSeekCompleteListener(listener);
  }

  /**
   * Resumes with the held surface; if none is held this passes null and plays without a display.
   */
  public void start()
  {
    if (this.player != null)
    {
      this.player.setDisplay(this.surfaceHolder);
      this.player.start();
    }
  }

  /**
   * Synchronized on this object with initPlayer and setSource so the reset, source and prepare
   * steps of two calls cannot interleave; an IOException is only printed.
   */
  public synchronized void start(Object source)
  {
    try
    {
      initPlayer();
      setSource(source);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public void stop()
  {
    try
    {
      if ((this.player != null) && (this.player.isPlaying()))
      {
        this.player.stop();
        return;
      }
    }
    catch (Exception e)
    {
      if (this.player != null)
        this.player.reset();
      Log.e(SurfaceFastPlay.class.getSimpleName(), "Exception: stop");
    }
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
  }

  /**
   * If preparation has already finished, this attaches the picture to the running player; the
   * buffer listener fires only when a player exists.
   */
  public void surfaceCreated(SurfaceHolder holder)
  {
    this.surfaceHolder = holder;
    if ((this.player != null) && (this.surfaceHolder != null))
    {
      this.player.setDisplay(this.surfaceHolder);
      if (this.bufferListener != null)
        this.bufferListener.call();
    }
  }

  /**
   * The display is cleared here because the surface is not valid after this callback returns;
   * playback itself is not paused or stopped.
   */
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    this.surfaceHolder = null;
    if (this.player != null)
      this.player.setDisplay(null);
    if (this.destroyedListener != null)
      this.destroyedListener.destroy();
  }
}
