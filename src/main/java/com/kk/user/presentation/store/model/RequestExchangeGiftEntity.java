/*
 * Holds the recipient's name, phone, province, city, street address and a gift id for an exchange
 * request, and passes the URL, method and callback to BaseRequest. The fields are set only in the
 * constructor and there are no setters.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestExchangeGiftEntity extends BaseRequest {
    private String real_name;
    private String mail_tele;
    private String mail_province;
    private String mail_city;
    private String address;
    private String gift_id;


    public String getReal_name() {
        return real_name;
    }

    public String getMail_tele() {
        return mail_tele;
    }

    public String getMail_province() {
        return mail_province;
    }

    public String getMail_city() {
        return mail_city;
    }

    public String getAddress() {
        return address;
    }

    public String getGift_id() {
        return gift_id;
    }

    /**
     * The first six parameters are all Strings matched by position, so swapping two still
     * compiles; gift_id is the last of them, before the BaseRequest arguments.
     */
    public RequestExchangeGiftEntity(String real_name, String mail_tele, String mail_province, String mail_city, String address, String gift_id, String requestUrl, int method, DataCallback callBack) {
        super(requestUrl, method, callBack);
        this.real_name = real_name;
        this.mail_tele = mail_tele;
        this.mail_province = mail_province;
        this.mail_city = mail_city;
        this.address = address;
        this.gift_id = gift_id;
    }
}
