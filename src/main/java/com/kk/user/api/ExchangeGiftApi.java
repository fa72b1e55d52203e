/*
 * Exchanges points for a gift by posting a string map of recipient and gift details to
 * postExchangeGift.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.store.model.RequestExchangeGiftEntity;
import com.kk.user.presentation.store.model.ResponseExchangeGiftEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 兑换积分礼品
 */

public class ExchangeGiftApi extends ApiRequest<ResponseExchangeGiftEntity, RequestExchangeGiftEntity> {
    @Override
    protected Call<ResponseExchangeGiftEntity> createCall(RequestExchangeGiftEntity request) {
        // All six keys are put on every call, and no value is checked here. A null getter result
        // is stored as a null map value, since HashMap accepts nulls.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("real_name", request.getReal_name());
        requestMap.put("mail_tele", request.getMail_tele());
        requestMap.put("mail_province", request.getMail_province());
        requestMap.put("mail_city", request.getMail_city());
        requestMap.put("address", request.getAddress());
        requestMap.put("gift_id", request.getGift_id());
        return ApiClient.getInstance().getApiService().postExchangeGift(requestMap);
    }
}
