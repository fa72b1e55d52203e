/*
 * FastPlay that does nothing for every command and stores no callbacks, so none are ever fired;
 * queries report 0 or false.
 */
package com.kk.player.internal.backend;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;

import java.util.HashMap;
import java.util.List;

public final class NullFastPlay
  implements FastPlay
{
  public void again()
  {
  }

  public void destroyed(Function.Destroyed destroyed)
  {
  }

  /**
   * Returns 0 rather than the -1 the MediaPlayer-based backends use when no player exists, so a
   * caller testing for -1 sees this as a valid position.
   */
  public int getCurrentPosition()
  {
    return 0;
  }

  public int getDuration()
  {
    return 0;
  }

  public boolean isPlaying()
  {
    return false;
  }

  public void loadResources(Context context, HashMap resources)
  {
  }

  public void loadResources(List resources)
  {
  }

  public void pause()
  {
  }

  public void ready(Function.Ready ready)
  {
  }

  public void release()
  {
  }

  public void seekTo(int position)
  {
  }

  public void setBuffer(Function.Buffer buffer)
  {
  }

  /**
   * Returns itself so calls chained after setDisplay keep working.
   */
  public FastPlay setDisplay(SurfaceHolder holder)
  {
    return this;
  }

  public void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener)
  {
  }

  public void setOnCompletionListener(Function.Comple listener)
  {
  }

  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener)
  {
  }

  public void start()
  {
  }

  public void start(Object source)
  {
  }

  public void stop()
  {
  }
}
