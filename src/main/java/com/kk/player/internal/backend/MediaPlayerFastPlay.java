/*
 * Plays a single file descriptor or path through one Android MediaPlayer created at construction.
 * start(Object) resets the player, sets the source and prepares it asynchronously; onPrepared then
 * starts playback by itself, and pause, again and stop act on that running player. On completion
 * the player is stored in the shared KKCurrentPlayer, and the completion listener receives it with
 * the name given at construction. Display, buffering, seek and readiness members do nothing here.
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

public final class MediaPlayerFastPlay
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, FastPlay
{
  private static final String TAG = "a";
  private Function.Comple completionListener;
  private KKCurrentPlayer currentPlayer;
  private String path;
  /**
   * Null only after release(); in this class only the constructor creates it, unlike
   * SurfaceFastPlay.
   */
  private MediaPlayer player = null;

  public MediaPlayerFastPlay(String path)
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

  /**
   * Reset first returns the player to the idle state, which setDataSource requires even while a
   * previous clip is loaded; prepareAsync returns at once and playback begins in onPrepared.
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

  /**
   * Resumes from the paused position; if start is not allowed in the player's state, the exception
   * resets it to idle, and a new start(Object) is then needed.
   */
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
      Log.e(MediaPlayerFastPlay.class.getSimpleName(), "Exception : again");
    }
  }

  public void destroyed(Function.Destroyed destroyed)
  {
  }

  /**
   * Returns -1 after release and also while paused or stopped, since the position is only read
   * while playing.
   */
  public int getCurrentPosition()
  {
    if ((this.player != null) && (this.player.isPlaying()))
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

  /**
   * Nothing is stored in KKCurrentPlayer when no listener is set.
   */
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    if (this.completionListener != null)
    {
      this.currentPlayer.instantiation(mediaPlayer);
      this.completionListener.onCompletion(this.currentPlayer, this.path);
    }
  }

  /**
   * Returning false makes MediaPlayer follow an error with an onCompletion call, so the completion
   * listener also sees failed playback.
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
   * Playback starts as soon as preparation finishes; there is no separate ready step.
   */
  public void onPrepared(MediaPlayer mediaPlayer)
  {
    mediaPlayer.start();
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
      Log.e(MediaPlayerFastPlay.class.getSimpleName(), "Exception : pause");
    }
  }

  public void ready(Function.Ready ready)
  {
  }

  /**
   * Stops first if playing, then frees native resources; the null field makes the guarded getters
   * return -1 or false afterwards.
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

  /**
   * Also used by setSource; the stop step runs only while playing, and reset always follows.
   */
  public void resetPlayer()
  {
    if (this.player != null)
    {
      if (this.player.isPlaying())
        this.player.stop();
      this.player.reset();
    }
  }

  public void seekTo(int position)
  {
    if (this.player != null)
      this.player.seekTo(position);
  }

  public void setBuffer(Function.Buffer buffer)
  {
  }

  public FastPlay setDisplay(SurfaceHolder holder)
  {
    return this;
  }

  public void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener)
  {
  }

  public void setOnCompletionListener(Function.Comple listener)
  {
    this.completionListener = listener;
  }

  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener)
  {
  }

  /**
   * Does nothing: playback starts only through start(Object) followed by onPrepared.
   */
  public void start()
  {
  }

  /**
   * Synchronized with setSource on this object so reset and prepare steps of two calls cannot
   * interleave; an IOException from setDataSource is only printed.
   */
  public synchronized void start(Object source)
  {
    try
    {
      Log.e(MediaPlayerFastPlay.class.getSimpleName(), "start");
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
      Log.e(MediaPlayerFastPlay.class.getSimpleName(), "Exception : stop");
    }
  }
}
