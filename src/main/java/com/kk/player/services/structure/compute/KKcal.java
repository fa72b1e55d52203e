/*
 * Delegates each kcal call unchanged to the IKcal passed to its constructor.
 */
package com.kk.player.services.structure.compute;

public class KKcal {

    private IKcal iKcal;

    public KKcal(IKcal iKcal) {
        this.iKcal = iKcal;
    }

    public void kcal(String value, int calObj) {
        iKcal.kkCal(value, calObj);
    }
}
