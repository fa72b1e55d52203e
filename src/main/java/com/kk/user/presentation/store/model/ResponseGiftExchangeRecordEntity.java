/*
 * Response wrapping a public list of GiftExchangeRecordItemEntity rows; the list may be null or
 * empty.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseGiftExchangeRecordEntity extends BaseResponse {

    public List<GiftExchangeRecordItemEntity> gifts;

}
