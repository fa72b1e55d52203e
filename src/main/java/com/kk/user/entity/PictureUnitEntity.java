/*
 * Holds three picture strings in public fields, with no logic.
 */
package com.kk.user.entity;

public class PictureUnitEntity {
    public String bmiddle_pic;
    public String original_pic;
    public String thumbnail_pic;
}
