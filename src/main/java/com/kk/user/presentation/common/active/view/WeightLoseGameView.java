/*
 * Callbacks a presenter uses to hand results to the contest screen: the content load and the
 * sign-up state query each report success or failure, sign-up and upload have only a success
 * callback, and showLoading passes a message.
 */
package com.kk.user.presentation.common.active.view;

import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;

public interface WeightLoseGameView {
    // res success
    void getLoseWeightResSuccess(ResponseWeightLoseGameResEntity response);

    // res fail
    void getLoseWeightResFail(String tip);


    /**
     * The tip may be empty; the screen then supplies a default.
     */
    void querySignUpStateFail(String tip);

    void querySignUpStateSuccess(ResponseWeightLoseGameSignUpStateEntity response);

    void signUpSuccess(ResponseWeightLoseGameSignUpEntity response);

    void uploadGamePicSuccess(ResponseWeightLoseGameUploadPicEntity response);

    void showLoading(String msg);
}
