/*
 * Implements IKcal with a method that ignores both of its arguments.
 */
package com.kk.player.services.structure.compute;

public class KKPlayerWatch implements IKcal {


    @Override
    public void kkCal(String value, int calObj) {


    }
}
