/*
 * Preloads a fixed set of raw sound resources into a SoundPool and plays them by string key. The
 * constructor builds the pool, with the builder and game-usage sonification attributes on API 21
 * and up and the older stream constructor below that, then loads each clip and maps its key to the
 * returned sound ID. playSound and releaseSoundByKey act only on keys still in the map.
 * releaseSoundPool frees the pool and nulls both the pool and the map, after which playing and
 * unloading do nothing.
 */
package com.kk.user.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.kk.user.R;

import java.util.HashMap;

public class SoundPlayer {
    private Context context = null;
    private SoundPool soundPool = null;
    /**
     * Maps each key to the ID returned by SoundPool.load; 11 is only the initial capacity, while
     * 13 entries are loaded.
     */
    private HashMap<String, Integer> soundIds = new HashMap<>(11);

    private SoundPlayer() { }

    public SoundPlayer(Context context) {
        this.context = context;
        initSoundPool();
    }

    public void initSoundPool() {
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }

        if(soundPool != null) {
            // load is asynchronous, so a play call before a clip finishes loading may produce no
            // sound.
            soundIds.put("run_1km",soundPool.load(context, R.raw.run_1km, 1));
            soundIds.put("run_3km",soundPool.load(context,R.raw.run_3km,1));
            soundIds.put("run_5km",soundPool.load(context,R.raw.run_5km,1));
            soundIds.put("run_10km",soundPool.load(context,R.raw.run_10km,1));
            soundIds.put("run_go",soundPool.load(context,R.raw.run_go,1));
            soundIds.put("run_high",soundPool.load(context,R.raw.run_high,1));
            soundIds.put("run_pause",soundPool.load(context,R.raw.run_pause,1));
            soundIds.put("run_speedslow",soundPool.load(context,R.raw.run_speedslow,1));
            soundIds.put("run_speedstop",soundPool.load(context,R.raw.run_speedstop,1));
            soundIds.put("run_start",soundPool.load(context,R.raw.run_start,1));
            soundIds.put("run_stop",soundPool.load(context,R.raw.run_stop,1));
            soundIds.put("watch_connect_f",soundPool.load(context,R.raw.watch_connect_f,1));
            soundIds.put("watch_disconnect_f",soundPool.load(context,R.raw.watch_disconnect_f,1));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void createNewSoundPool() {
        AudioAttributes attr = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attr)
                .build();
    }

    public void createOldSoundPool() {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);//第一个参数表示同时支持播放多少条音频
    }

    public void playSound(String soundKey,boolean related) {
        if(soundPool != null && soundIds != null && !soundIds.isEmpty() && soundIds.containsKey(soundKey)) {
            // Full volume on both channels, priority 0, loop count 0 (play once) and normal rate
            // 1.
            soundPool.play(soundIds.get(soundKey),1,1,0,0,1);
            // With related true the key is removed after this play, so later calls with it do
            // nothing; the sample stays loaded in the pool.
            if (related) {
                soundIds.remove(soundKey);
            }
        }
    }

    public void releaseSoundByKey(String soundKey) {
        if(soundPool != null && soundIds != null && !soundIds.isEmpty() && soundIds.containsKey(soundKey)) {
            // Unloads the sample; the key stays in the map.
            soundPool.unload(soundIds.get(soundKey));
        }
    }

    public void releaseSoundPool() {
        if(soundPool != null) {
            soundPool.release();
            soundIds.clear();
            soundPool = null;
            soundIds = null;
        }
    }
}
