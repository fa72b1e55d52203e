/*
 * Plays short clips through one SoundPool: loadResources decodes clips into the pool and records
 * each clip's sample id under its name, and start(Object) plays the sample registered under that
 * name. A buffer listener is told each time a sample finishes loading. pause and again pause and
 * resume all streams at once; position, duration, completion and display members do nothing.
 */
package com.kk.player.internal.backend;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SoundPoolFastPlay
  implements SoundPool.OnLoadCompleteListener, FastPlay
{
  private Function.Buffer bufferListener;
  private String path;
  private SoundPool soundPool;
  /**
   * Maps a clip name or resource key to the sample id SoundPool.load returned; a duplicate key
   * overwrites the id while the older sample stays in the pool.
   */
  private HashMap<String, Integer> sounds;

  public SoundPoolFastPlay(String path)
  {
    this.path = path;
    this.sounds = new HashMap();
    initSoundPool();
  }

  /**
   * API 21 and later: up to 50 simultaneous streams, with the same legacy stream type as the older
   * constructor below.
   */
  @TargetApi(21)
  private SoundPool.Builder createSoundPoolBuilder()
  {
    SoundPool.Builder builder = new SoundPool.Builder();
    builder.setMaxStreams(50);
    AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
    attributesBuilder.setLegacyStreamType(3);
    builder.setAudioAttributes(attributesBuilder.build());
    return builder;
  }

  private void initSoundPool()
  {
    this.soundPool = Build.VERSION.SDK_INT >= 21 ? createSoundPoolBuilder().build() : new SoundPool(50, 3, 5);
    this.soundPool.setOnLoadCompleteListener(this);
  }

  public void again()
  {
    this.soundPool.autoResume();
  }

  public void destroyed(Function.Destroyed destroyed)
  {
  }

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
    Iterator iterator = resources.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      // Keys are stored by toString, and each value must be an Integer raw resource id or the cast
      // throws.
      this.sounds.put(entry.getKey().toString(), Integer.valueOf(this.soundPool.load(context, ((Integer)entry.getValue()).intValue(), 10)));
    }
  }

  public void loadResources(List resources)
  {
    int i = 0;
    while (true)
    {
      if (i >= resources.size())
        return;
      // Each name is resolved to a file in the kkvideo folder by KKResources.getPath, so only its
      // last path segment matters.
      this.sounds.put((String)resources.get(i), Integer.valueOf(this.soundPool.load(KKResources.getPath((String)resources.get(i)), 10)));
      i += 1;
    }
  }

  /**
   * Runs once per loaded sample and ignores status, so the listener also fires for a sample that
   * failed to load.
   */
  public void onLoadComplete(SoundPool pool, int sampleId, int status)
  {
    if (this.bufferListener != null)
      this.bufferListener.call();
  }

  public void pause()
  {
    this.soundPool.autoPause();
  }

  public void ready(Function.Ready ready)
  {
  }

  public void release()
  {
    if (this.soundPool != null)
    {
      if (this.sounds != null)
      {
        this.sounds.clear();
        this.sounds = null;
      }
      this.soundPool.release();
      this.soundPool = null;
    }
  }

  public void seekTo(int position)
  {
  }

  public void setBuffer(Function.Buffer buffer)
  {
    this.bufferListener = buffer;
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
  }

  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener)
  {
  }

  public void start()
  {
  }

  public void start(Object source)
  {
    // Plays the sample once (loop 0) at full left and right volume and normal rate; loading is
    // asynchronous, so this relies on the sample having reached onLoadComplete.
    this.soundPool.play(((Integer)this.sounds.get(source)).intValue(), 1.0F, 1.0F, 10, 0, 1.0F);
  }

  public void stop()
  {
  }
}
