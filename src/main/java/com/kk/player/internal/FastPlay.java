/*
 * Common contract for the playback backends: callers load or pass a source, start and control
 * playback, and register callbacks for readiness, buffering, completion and surface teardown. A
 * backend may leave any member as a no-op, so a call here does not guarantee an effect.
 */
package com.kk.player.internal;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.kk.player.Function;

import java.util.HashMap;
import java.util.List;

public interface FastPlay
{
  void again();

  void destroyed(Function.Destroyed destroyed);

  int getCurrentPosition();

  int getDuration();

  boolean isPlaying();

  void loadResources(Context context, HashMap resources);

  void loadResources(List resources);

  void pause();

  void ready(Function.Ready ready);

  void release();

  void seekTo(int position);

  void setBuffer(Function.Buffer buffer);

  FastPlay setDisplay(SurfaceHolder holder);

  void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener);

  void setOnCompletionListener(Function.Comple listener);

  void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

  void start();

  void start(Object source);

  void stop();
}
