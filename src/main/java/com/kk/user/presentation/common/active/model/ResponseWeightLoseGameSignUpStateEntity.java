/*
 * Response wrapper for the sign-up state query, with WeightLoseSignUpResEntity as its res payload.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.BaseResponseEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;

public class ResponseWeightLoseGameSignUpStateEntity extends BaseResponseEntity<WeightLoseSignUpResEntity> {
}
