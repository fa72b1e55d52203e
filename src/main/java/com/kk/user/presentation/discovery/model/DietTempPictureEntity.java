package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

/**
 * 饮食打卡图片临时类
 */

public class DietTempPictureEntity {

    /**
     * 图片信息
     */
    public PictureUnitEntity pic;

    /**
     * 位置信息，默认 -1
     */
    public int position = -1;

}
