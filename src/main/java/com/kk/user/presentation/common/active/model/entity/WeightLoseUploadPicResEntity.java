/*
 * Upload result; the screen shows headimgurl in the chosen photo slot.
 */
package com.kk.user.presentation.common.active.model.entity;

public class WeightLoseUploadPicResEntity {
    public String headimgurl;

    public String headimgurl_thumb;
}
