/*
 * Response whose generic payload type is SplashResEntity; SplashPresenter reads it from res.
 */
package com.kk.user.presentation.login.model;

import com.kk.user.base.BaseResponseEntity;

public class ResponseSplashResEntity extends BaseResponseEntity<SplashResEntity> {

}
