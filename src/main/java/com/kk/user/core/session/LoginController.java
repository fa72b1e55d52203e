/*
 * Runs the account login flows and reports each outcome through a LoginCallback. Phone and silent
 * logins store the credentials in LoginSession and then send a LoginRequest. The response comes
 * back through onDataReady, which picks its branch by request code (10, 20 or 280). The
 * skip-binding path (280) logs a channel analytics event, adopts the uid and password the server
 * returned, and chains a fresh code-20 login. QQ and WeChat logins are delegated to their own
 * managers. The latest callback, account and password live in fields, so one instance tracks one
 * login at a time, and release() unsubscribes and drops the managers.
 */
package com.kk.user.core.session;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.common.utils.DigestUtils;
import com.kk.common.utils.LogUtils;
import com.kk.common.utils.PreferenceUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.LoginRequest;
import com.kk.user.api.SkipBindTeleTask;
import com.kk.user.core.listener.LoginCallback;
import com.kk.user.presentation.login.model.ResponseBindTeleEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.utils.ChannelUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginController implements DataCallback {
    private QqLoginManager qqLogin;
    private WeChatLoginManager wxLogin;
    /**
     * Tag attached to every BaseRequest sent from here; release() unsubscribes loginTask by this
     * same tag.
     */
    private String requestTag;

    private LoginRequest loginTask;
    private LoginCallback callback;
    /**
     * Written when a login starts and read only when its response arrives in onDataReady, so a
     * second login started before the first returns overwrites the values the first one will use.
     */
    private String account;
    private String password;

    public LoginController(String tag) {
        this.requestTag = tag;
    }

    public void onTeleLogin(String phone, String psd, LoginCallback callback) {
        LogUtils.e(LoginController.class.getSimpleName(), "onTeleLogin");
        this.account = phone;
        this.password = psd;
        this.callback = callback;
        if (loginTask == null) {
            loginTask = new LoginRequest();
        }
        LogUtils.e(LoginController.class.getSimpleName(), "onTeleLogin---1");
        // The BaseRequest below carries only tag, code and listener, so credentials must reach
        // LoginSession before execute; this path goes through setLoginUserMd5, the silent path
        // through setLoginUserNoMd5.
        LoginSession.getInstance().setLoginUserMd5(phone, psd);
        // Code 10 makes onDataReady save the MD5 digest of the password rather than the password
        // itself.
        loginTask.execute(new BaseRequest(requestTag, 10, this));
    }

    public void onSilentLogin(String phone, String psd, LoginCallback callback) {
        this.account = phone;
        this.password = psd;
        this.callback = callback;
        if (loginTask == null) {
            loginTask = new LoginRequest();
        }
        LoginSession.getInstance().setLoginUserNoMd5(phone, psd);
        // Code 20 makes onDataReady save the password exactly as passed in.
        loginTask.execute(new BaseRequest(requestTag, 20, this));
    }

    public void onQQLogin(Activity activity, LoginCallback callback) {
        if (qqLogin == null) {
            qqLogin = new QqLoginManager();
        }
        qqLogin.onLogin(activity, callback);
    }

    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        // Creates a manager when none exists, so a QQ result arriving after release() or on a
        // fresh controller is still forwarded.
        if (qqLogin == null) {
            qqLogin = new QqLoginManager();
        }
        qqLogin.onQQActivityResult(requestCode, resultCode, data);
    }

    public void onWXRequestAuth(LoginCallback callback) {
        // A new manager for every auth request; onWXLogin uses whichever one the last
        // onWXRequestAuth created, so onWXRequestAuth must run first.
        wxLogin = new WeChatLoginManager();
        wxLogin.requestAuth(callback);
    }

    public void onWXLogin(String code, LoginCallback callback) {
        wxLogin.onWXLogin(code, callback);
    }

    public void onRegisterPush() {
        PushChannelManager pushChannelManager = new PushChannelManager();
        pushChannelManager.onRegisterPush("registerPush");
    }

    public void onLoginNoBind(LoginCallback callback) {
        this.callback = callback;
        // Code 280 routes the response to the skip-binding branch of onDataReady.
        new SkipBindTeleTask().execute(new BaseRequest(requestTag, 280, this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // The response is cast to the entity type that belongs to its request code, so each code
        // must keep arriving with its matching response class.
        switch (response.requestCode) {
            case 20:
                handleLoginResult((ResponseLoginEntity) response);
                PreferenceUtils.put("user_psw", password);
                break;
            case 10:
                LogUtils.e(LoginController.class.getSimpleName(), response.requestCode);
                handleLoginResult((ResponseLoginEntity) response);
                PreferenceUtils.put("user_psw", DigestUtils.md5Digest32(password));
                break;
            case 280:
                ResponseBindTeleEntity tele = (ResponseBindTeleEntity) response;
                // Only a submitted skip-bind goes on to log in; otherwise the callback gets a
                // string-resource failure.
                if (tele.getSubmit()) {
                    // Logs the one analytics event that matches the build's channel metadata; an
                    // empty or unlisted channel logs nothing and the login still proceeds.
                    String umengSource = ChannelUtils.getUMengMetadata(KKApplication.getApp());
                    if (!TextUtils.isEmpty(umengSource)) {
                        if (umengSource.equals("xiaomi")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3AuthXM31");
                        } else if (umengSource.equals("baidu")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3Authbd31");
                        } else if (umengSource.equals("qihu360")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3Auth36031");
                        } else if (umengSource.equals("tencent")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3AuthYYB31");
                        } else if (umengSource.equals("wandoujia")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_wandoujiaby3th");
                        } else if (umengSource.equals("hw")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3AuthHW31");
                        } else if (umengSource.equals("ls")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_leshiby3th");
                        } else if (umengSource.equals("wandoujia")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_wandoujiaby3th");
                        } else if (umengSource.equals("oppo")) {
                            MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_oppoby3th");
                        }
                    }
                    // The server-issued uid and password replace the fields, so the chained
                    // code-20 login stores this password and handleLoginResult sets this uid.
                    this.account = tele.getUid();
                    this.password = tele.getPsd();
                    LoginSession.getInstance().setLoginUserNoMd5(tele.getUid(), tele.getPsd());
                    // A separate task from loginTask, carrying code 20 so its response takes the
                    // plain-password branch.
                    LoginRequest exisTask = new LoginRequest();
                    exisTask.execute(new BaseRequest(requestTag, 20, this));

                } else {
                    callback.onLoginFailed(R.string.skip_tele_login_back);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errorString) {
        LogUtils.e(LoginController.class.getSimpleName(), "onDataError : " + errorString);
        // Fires for a failure on any request code, using the callback stored by the most recent
        // login call.
        if (callback != null) {
            callback.onLoginFailed(errorString);
        }
    }

    /**
     * The WeChat manager is only dropped; QQ is released and the login task is unsubscribed first.
     */
    public void release() {
        if (qqLogin != null) {
            qqLogin.release();
            qqLogin = null;
        }
        if (loginTask != null) {
            loginTask.unSubscribe(requestTag);
            loginTask = null;
        }
        if (wxLogin != null) {
            wxLogin = null;
        }
    }

    private void handleLoginResult(ResponseLoginEntity data) {
        // On success the order matters: the session status is set before the profile, the profile
        // uid is then overwritten with the login account, alarms and event 5 follow, and the
        // callback runs last.
        if (data.getLogin()) {
            //登录状态注册(先于账户信息)
            LoginSession.getInstance().setLoginStatus(true);
            //登录信息初始化
            UserProfileManager.initProfile(data.getProfile());
            // Replaces the uid from the server profile with the account this login used; for the
            // skip-bind path that is the returned uid.
            UserProfileManager.setUid(account);
            //注册闹钟
            AlarmSettingManager.getInstance().init().onRegistAlarmSetting();
            //分发事件
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(5));
            //账号信息注册
            LoginSession.getInstance().resetLoginUserInfo(data);
            // Persists the uid next to the password stored by onDataReady, which runs right after
            // this method returns.
            PreferenceUtils.put("user_uid", account);
            callback.onLoginSuccess(data);
        } else {
            callback.onLoginFailed();
        }
    }
}
