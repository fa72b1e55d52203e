/*
 * Response that wraps a single UserSportDataEntity behind a getter and setter and adds no other
 * fields to the base response.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.appindexv7.UserSportDataEntity;

public class ResponseDataCenterEntity extends BaseResponse {

    private UserSportDataEntity userSportData;

    public UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public void setUserSportData(UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }
}
