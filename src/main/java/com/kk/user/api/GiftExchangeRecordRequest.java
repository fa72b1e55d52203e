/*
 * Builds the gift exchange record query as a string map for getGifExchangeRecord. Only the length
 * and gift_log_id values that parse to a positive number are sent.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.store.model.RequestGiftExchangeRecordEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 兑换记录
 */

public class GiftExchangeRecordRequest extends ApiRequest<ResponseGiftExchangeRecordEntity,RequestGiftExchangeRecordEntity> {
    @Override
    protected Call<ResponseGiftExchangeRecordEntity> createCall(RequestGiftExchangeRecordEntity reqArgs) {
        Map<String, String> mMap = new HashMap<>();
        // Null values are skipped before parsing, and values such as "0" or "-1" are also dropped.
        // Text that is not a number, including an empty string, makes Double.valueOf throw
        // NumberFormatException.
        if (reqArgs.getLength() != null && Double.valueOf(reqArgs.getLength()) > 0) {
            mMap.put("length", reqArgs.getLength());
        }

        if (reqArgs.getGift_log_id() != null && Double.valueOf(reqArgs.getGift_log_id()) > 0) {
            mMap.put("gift_log_id", reqArgs.getGift_log_id());
        }

        return ApiClient.getInstance().getApiService().getGifExchangeRecord(mMap);
    }
}
