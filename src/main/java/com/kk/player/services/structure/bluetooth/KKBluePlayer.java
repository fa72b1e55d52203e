/*
 * Holds a broadcast receiver instance whose onReceive ignores every intent it gets.
 */
package com.kk.player.services.structure.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KKBluePlayer {

    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

}
