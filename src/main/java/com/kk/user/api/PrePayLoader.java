/*
 * Builds the prepay order form and posts it through postPrePay. buildCall fills a string map from
 * the request entity; some keys are always present and others only when their value is set.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.RequestPrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class PrePayLoader extends BaseLoader<ResponsePrePayEntity, RequestPrePayEntity> {

    @Override
    protected Call<ResponsePrePayEntity> buildCall(RequestPrePayEntity entity) {
        Map<String, String> map = new HashMap<>();
        // The card fields go together. A nonzero face value also sends private_flag, where 2 stays
        // "2" and any other value, such as 0 or 3, becomes "1". A face value of 0 sends neither
        // key.
        if (entity.getCard_face_value() != 0) {
            map.put("card_face_value", String.valueOf(entity.getCard_face_value()));
            map.put("private_flag", String.valueOf(entity.getPrivate_flag() == 2 ? 2 : 1));
        }
        if (!TextUtils.isEmpty(entity.getCity())) {
            map.put("city", entity.getCity());
        }
        if (!TextUtils.isEmpty(entity.getGym_id())) {
            map.put("gym_id", entity.getGym_id());
        }
        if (!TextUtils.isEmpty(entity.getReal_name())) {
            map.put("real_name", entity.getReal_name());
        }
        // These keys are put even when a getter returns null, since HashMap accepts null values.
        map.put("price_code", entity.getPrice_code());
        map.put("tele", entity.getTele());
        map.put("pay_type", entity.getPay_type());
        map.put("order_type", entity.getOrder_type());
        map.put("order_subject_number", entity.getOrder_subject_number());
        map.put("user_code", entity.getUser_code());
        map.put("coins_pay", entity.getCoins_pay());
        map.put("ele_agreement_flag", "1");
        // coins_pay_count is sent only when coins_pay is exactly "1". TextUtils.equals treats a
        // null coins_pay as unequal, so no count is sent in that case.
        if(TextUtils.equals(entity.getCoins_pay(),"1")){
            map.put("coins_pay_count", entity.getCoins_pay_count());
        }
        if (!TextUtils.isEmpty(entity.getUser_coupon_uuid()))
            map.put("user_coupon_uuid", entity.getUser_coupon_uuid());

        return ApiClient.getInstance().getApiService().postPrePay(map);
    }
}
