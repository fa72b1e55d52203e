/*
 * Adds one sixtieth of each parsed value to a running total and periodically reports the floored
 * total plus the extra amount to UPlayer.
 */
package com.kk.player.services.structure.compute;

import com.kk.player.services.UPlayer;

import java.text.DecimalFormat;

public class KKPlayerKcal implements IKcal {

    private double secondKcal, serverKcal, totalKcal;

    private DecimalFormat df;

    private int count = 0;

    private UPlayer uPlayer;

    public KKPlayerKcal(UPlayer uPlayer) {
        this.uPlayer = uPlayer;
        df = new DecimalFormat("0.0");
    }


    @Override
    public void kkCal(String value, int makCal) {
        if (value == null) return;
        serverKcal = Double.parseDouble(value);
        secondKcal = serverKcal / 10d / 6d;
        totalKcal += secondKcal;
        // count starts at 0, so the first report comes on the 7th call and then every 6 calls.
        // With value "60", each call adds 1.0, so with makCal 3 the 7th call reports 10.
        if (count == 6) {
            uPlayer.runKcal(Math.floor(totalKcal + makCal), secondKcal);
            count = 0;
        }
        count++;
    }
}
