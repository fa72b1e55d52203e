/*
 * Declares an empty class with no fields or methods.
 */
package com.kk.player.services.structure.bluetooth;

public class KKPlayerDate {

}
