/*
 * Account response that groups MyAccountEntity entries under account and MyAccountOrderEntity
 * entries under order. Neither list is initialized here, so either may be null.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class MyAccountRespEntity extends BaseResponse {
    public List<MyAccountEntity> account;
    public List<MyAccountOrderEntity> order;
}
