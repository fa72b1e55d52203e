/*
 * Contract a screen implements to receive payment-check results (an entity on success, or a
 * failure), a loading message, gym-submission success, and the city and gym choices to show.
 */
package com.kk.user.presentation.common.pay.view;

import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public interface PayCheckView {
    void getPayCheckSuccess(ResponsePayCheckEntity responsePayCheckEntity);
    void getPayCheckFaild();
    void showLoading(String msg);
    void submitGymSuccess();
    void setCityList(List<String> cityList);
    void setGymList(List<GymsEntity> gymsList);
    void setGymText(String text);
}
