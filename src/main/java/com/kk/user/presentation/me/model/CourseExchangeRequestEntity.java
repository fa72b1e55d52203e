/*
 * Request to redeem a course code, holding subjectCode plus insuranceName, insuranceTele and
 * insuranceId beside the url, method and callback given to BaseRequest. All four are Strings set
 * only in the constructor and read through getters, so the request is fixed once built.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 课程兑换码兑换
 */
public class CourseExchangeRequestEntity extends BaseRequest {

    public CourseExchangeRequestEntity(String url, int method, DataCallback callback,
                                       String subjectCode, String insuranceName,
                                       String insuranceTele, String insuranceId) {
        super(url, method, callback);
        this.subjectCode = subjectCode;
        this.insuranceName = insuranceName;
        this.insuranceTele = insuranceTele;
        this.insuranceId = insuranceId;
    }

    private String subjectCode;
    private String insuranceName;
    private String insuranceTele;
    private String insuranceId;

    public String getSubjectCode() {
        return subjectCode;
    }


    public String getInsuranceName() {
        return insuranceName;
    }

    public String getInsuranceTele() {
        return insuranceTele;
    }


    public String getInsuranceId() {
        return insuranceId;
    }

}
