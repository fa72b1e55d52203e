/*
 * Response body holding the list of order rows returned by an order query.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class MyOrderResponseEntity extends BaseResponse {

    public List<MyOrderItemEntity> orders;
}
