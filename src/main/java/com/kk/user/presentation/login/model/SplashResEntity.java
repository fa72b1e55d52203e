/*
 * Splash payload made of public fields. SplashPresenter reads only resUrl, the image address.
 */
package com.kk.user.presentation.login.model;

public class SplashResEntity {

    public boolean adSwitch;
    public int showSec;
    public String href;
    public String resUrl;
    public String action;
    public String type;

}
