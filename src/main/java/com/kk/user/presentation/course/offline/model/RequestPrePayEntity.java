/*
 * Request carrying city, gym id, price_code, telephone, pay and order types, order subject number,
 * user code and real name, two coin payment strings, a coupon uuid, a card face value and a
 * private flag. Every field is private, is set only in the constructor and is read back through a
 * getter; there are no setters. All values are Strings except card_face_value and private_flag,
 * which are ints.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestPrePayEntity extends BaseRequest {

    private String city;

    private String gym_id;
    private String price_code;
    private String tele;
    private String pay_type;
    private String order_type;
    private String order_subject_number;
    private String user_code;
    private String real_name;
    /**
     * coins_pay and coins_pay_count are kept as Strings, not as boolean or numeric types.
     */
    private String coins_pay;
    private String coins_pay_count;

    private String user_coupon_uuid;
    private int card_face_value;
    private int private_flag;

    /**
     * Takes seventeen positional arguments, thirteen of them Strings, with the fields first and
     * the BaseRequest arguments last. Adjacent Strings such as user_code and real_name, or
     * coins_pay and coins_pay_count, can be swapped without a compile error, so callers must match
     * this order exactly.
     */
    public RequestPrePayEntity(String city, String gym_id, String price_code, String tele, String pay_type, String order_type, String order_subject_number, String user_code, String real_name, String coins_pay, String coins_pay_count, String user_coupon_uuid, int card_face_value, int private_flag, String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
        this.city = city;

        this.gym_id = gym_id;
        this.price_code = price_code;
        this.tele = tele;
        this.pay_type = pay_type;
        this.order_type = order_type;
        this.order_subject_number = order_subject_number;

        this.user_code = user_code;
        this.real_name = real_name;
        this.coins_pay = coins_pay;
        this.coins_pay_count = coins_pay_count;

        this.user_coupon_uuid = user_coupon_uuid;
        this.card_face_value = card_face_value;
        this.private_flag = private_flag;
    }

    public int getCard_face_value() {
        return card_face_value;
    }

    public int getPrivate_flag() {
        return private_flag;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getUser_coupon_uuid() {
        return user_coupon_uuid;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_subject_number() {
        return order_subject_number;
    }

    public String getCity() {
        return city;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getPrice_code() {
        return price_code;
    }

    public String getTele() {
        return tele;
    }

    public String getCoins_pay() {
        return coins_pay;
    }

    public String getCoins_pay_count() {
        return coins_pay_count;
    }
}
