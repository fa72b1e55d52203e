/*
 * Process-wide holder for the object last passed to instantiation, which the MediaPlayer-based
 * backends set on completion so their completion listener can call start() or stop() on it. Only a
 * held MediaPlayer is acted on; any other type is ignored.
 */
package com.kk.player.internal;

import android.media.MediaPlayer;

import com.kk.player.internal.backend.NullFastPlay;

public final class KKCurrentPlayer<T>
{
  private static KKCurrentPlayer ourInstance;
  private T mCurrent;

  public static synchronized KKCurrentPlayer getInstance()
  {
    if (ourInstance == null)
      ourInstance = new KKCurrentPlayer();
    return ourInstance;
  }

  public synchronized void instantiation(T current)
  {
    this.mCurrent = current;
  }

  public synchronized void start()
  {
    if ((this.mCurrent instanceof MediaPlayer))
      ((MediaPlayer)this.mCurrent).start();
    if ((this.mCurrent instanceof NullFastPlay));
  }

  public void stop()
  {
    if ((this.mCurrent instanceof MediaPlayer))
      ((MediaPlayer)this.mCurrent).stop();
    if ((this.mCurrent instanceof NullFastPlay));
  }
}
