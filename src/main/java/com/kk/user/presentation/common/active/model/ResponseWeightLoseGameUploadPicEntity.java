/*
 * Response wrapper for a photo upload; res is a WeightLoseUploadPicResEntity carrying image URLs.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.BaseResponseEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseUploadPicResEntity;

public class ResponseWeightLoseGameUploadPicEntity extends BaseResponseEntity<WeightLoseUploadPicResEntity> {
}
