/*
 * Single-method callback that KKcal forwards a string value and an integer to.
 */
package com.kk.player.services.structure.compute;

public interface IKcal {

    void kkCal(String value, int calObj);

}
