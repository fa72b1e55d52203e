/*
 * Holds up to nine pictures in fixed named slots, pic1 to pic9, rather than in a list; any slot
 * not assigned stays null.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

public class TopicPicsEntity {

    public PictureUnitEntity pic1;
    public PictureUnitEntity pic2;
    public PictureUnitEntity pic3;
    public PictureUnitEntity pic4;
    public PictureUnitEntity pic5;
    public PictureUnitEntity pic6;
    public PictureUnitEntity pic7;
    public PictureUnitEntity pic8;
    public PictureUnitEntity pic9;
}
