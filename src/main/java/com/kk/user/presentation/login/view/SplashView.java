/*
 * Callbacks that choose the next screen after the splash, report a failed silent login, or deliver
 * splash data with a file path.
 */
package com.kk.user.presentation.login.view;

import com.kk.user.presentation.login.model.ResponseSplashResEntity;

public interface SplashView {

    void onGotoGuide();

    void onGotoBaseInfo(int uploadPortraitRequired);

    void onGotoMainPage();

    void onGotoGuideLogin();

    void onLoginFailed();

    void getSplashResSuccess(ResponseSplashResEntity data,String savePath);


}
