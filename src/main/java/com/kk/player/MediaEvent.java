/*
 * Chosen per field through @Model; FastPlayers.create switches on it and sends AUDIO and any
 * unmatched value to the MediaPlayer backend.
 */
package com.kk.player;

/**
 * Kind of backend a @Model field gets. KKType parcels the ordinal, so constants are only appended.
 */
public enum MediaEvent {
    AUDIO,      // files through MediaPlayer, with completion callbacks
    VIDEO,      // MediaPlayer drawing on a SurfaceHolder
    EFFECT      // short clips loaded up front into a SoundPool
}
