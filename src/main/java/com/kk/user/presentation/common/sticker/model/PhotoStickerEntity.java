/*
 * Data holder for one personal sticker: its id, name and image address.
 */
package com.kk.user.presentation.common.sticker.model;

/**
 * 个人贴图
 * 
 * 
 */

public class PhotoStickerEntity {
    public String id;
    public String name;
    public String url;// 贴图地址
}
