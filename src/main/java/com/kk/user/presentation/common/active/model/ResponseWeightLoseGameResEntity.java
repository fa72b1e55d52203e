/*
 * Response wrapper whose res payload is a WeightLoseResResEntity holding the contest page content.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.BaseResponseEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseResResEntity;

public class ResponseWeightLoseGameResEntity extends BaseResponseEntity<WeightLoseResResEntity> {
}
