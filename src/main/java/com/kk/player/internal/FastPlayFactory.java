/*
 * Static entry point that builds one of three FastPlay backends from the same name string: a
 * MediaPlayer one, a SoundPool one, and a MediaPlayer one that renders onto a SurfaceHolder.
 */
package com.kk.player.internal;

import com.kk.player.internal.backend.MediaPlayerFastPlay;
import com.kk.player.internal.backend.SoundPoolFastPlay;
import com.kk.player.internal.backend.SurfaceFastPlay;

public final class FastPlayFactory
{
  private static final String TAG = "a";

  private FastPlayFactory()
  {
  }

  public static FastPlay createMediaPlayer(String name)
  {
    return new MediaPlayerFastPlay(name);
  }

  public static FastPlay createSoundPlayer(String name)
  {
    return new SoundPoolFastPlay(name);
  }

  public static FastPlay createSurfacePlayer(String name)
  {
    return new SurfaceFastPlay(name);
  }
}
