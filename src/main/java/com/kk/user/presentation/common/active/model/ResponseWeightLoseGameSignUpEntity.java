/*
 * Response wrapper for signing up; res is a WeightLoseSignUpResEntity whose termId the screen
 * keeps.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.BaseResponseEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;

public class ResponseWeightLoseGameSignUpEntity extends BaseResponseEntity<WeightLoseSignUpResEntity> {
}
