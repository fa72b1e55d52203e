/*
 * Insurance purchase request holding user_subject_uuid, insurance_name, insurance_tele and
 * insurance_id beside the url, method and callback given to BaseRequest. Each value is set only in
 * the constructor and has only a getter, so the request keeps the values it was built with.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 购买保险
 */
public class BuyInsuranceRequestEntity extends BaseRequest {

    public BuyInsuranceRequestEntity(String url, int method, DataCallback callback,
                                     String user_subject_uuid, String insurance_name,
                                     String insurance_tele, String insurance_id) {
        super(url, method, callback);
        this.user_subject_uuid = user_subject_uuid;
        this.insurance_name = insurance_name;
        this.insurance_tele = insurance_tele;
        this.insurance_id = insurance_id;
    }

    private String user_subject_uuid;
    private String insurance_name;
    private String insurance_tele;
    private String insurance_id;

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }


    public String getInsurance_name() {
        return insurance_name;
    }

    public String getInsurance_tele() {
        return insurance_tele;
    }


    public String getInsurance_id() {
        return insurance_id;
    }

}
