/*
 * Receives the submit result of an insurance purchase, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface BuyInsuranceView {

    void onBuyInsuranceOk(SubmitEntity entity);

    void onGetDataError(String message);
}
