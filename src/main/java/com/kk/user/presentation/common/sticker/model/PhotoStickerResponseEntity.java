/*
 * Response for the sticker list request, adding the personal stickers to the BaseResponse fields.
 */
package com.kk.user.presentation.common.sticker.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * 接口返回数据
 * 
 * 
 */
public class PhotoStickerResponseEntity extends BaseResponse {
    public List<PhotoStickerEntity> stickers;// 个人贴图
}
