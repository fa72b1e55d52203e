/*
 * Runs WeChat login. requestAuth asks the WeChat app for authorization, and the code WeChat
 * returns is passed to onWXLogin, which sends it to the server as request 270. onDataReady then
 * logs in with server-issued credentials through request 20, sends the user to phone binding, or
 * reports failure. The callback is held strongly and replaced on each call, so the latest caller
 * gets every result.
 */
package com.kk.user.core.session;

import com.kk.common.utils.Logger;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.common.utils.SpHelper;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.LoginRequest;
import com.kk.user.api.ThirdPartyLoginTask;
import com.kk.user.core.listener.LoginCallback;
import com.kk.user.presentation.login.model.RequestTcheckEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginManager implements DataCallback {

    private final String TAG = "wx_login";
    private LoginCallback callback;
    /**
     * uid and psd are set from the 270 reply and read back when the reply to request 20 arrives.
     */
    private String uid;
    private String psd;

    /**
     * 向微信请求授权
     */
    public void requestAuth(LoginCallback callback) {
        this.callback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(KKApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        // Fails early when WeChat is not installed or the app cannot register with it. Otherwise
        // the authorization reply comes back through the WeChat SDK, not through this method.
        if (!api.isWXAppInstalled()) {
            callback.onLoginFailed(R.string.no_install_wx);
            return;
        }
        boolean isOK = api.registerApp("YOUR_WECHAT_APP_ID");
        Logger.e("weixin register:" + isOK);
        if (!isOK) {
            callback.onLoginFailed(R.string.wx_authorize_failed);
            return;

        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests access to the user's profile; WeChat returns the state value
        // unchanged with its reply.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_kk_auth";
        api.sendReq(req);
    }

    /**
     * 微信授权成功后的回调
     *
     * @param code 微信授权成功以后返回的code
     */
    public void onWXLogin(String code, LoginCallback callback) {
        this.callback = callback;
        // The authorization code goes out as request 270, with 0 as the final argument.
        new ThirdPartyLoginTask().execute(new RequestTcheckEntity(TAG, 270, WeChatLoginManager.this, code, "0"));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode) {
            case 270://第三方登录验证请求返回的数据
                final ResponseThirdPartLoginEntity responseThirdPartLoginEntity = (ResponseThirdPartLoginEntity) response;
                // When submit is true, the credentials are kept in fields and stored unhashed,
                // then request 20 logs in. When teleregister is true, the user is sent to phone
                // binding; otherwise the user is asked to authorize again.
                if (responseThirdPartLoginEntity.getSubmit()) {//需要把数据提交到后台去，然后登陆
                    LoginRequest loginRequest = new LoginRequest();
                    uid = responseThirdPartLoginEntity.getUid();
                    psd = responseThirdPartLoginEntity.getPsd();
                    LoginSession.getInstance().setLoginUserNoMd5(responseThirdPartLoginEntity.getUid(), responseThirdPartLoginEntity.getPsd());
                    loginRequest.execute(new BaseRequest(TAG, 20, this));
                } else if (responseThirdPartLoginEntity.getTeleregister()) {//去绑定手机
                    callback.onGotoBindTele();
                } else {
                    callback.onLoginFailed(R.string.wx_login_failed_authorize_again);
                }
                break;
            case 20://登录提交
                ResponseLoginEntity entity = ((ResponseLoginEntity) response);
                // A false login flag fails without touching stored state. On success the session,
                // profile and saved credentials are written before onLoginSuccess runs.
                if (!entity.getLogin()) {//登录失败
                    callback.onLoginFailed();
                    return;
                }
                LoginSession.getInstance().setLoginStatus(true);
                UserProfileManager.initProfile(entity.getProfile());
                UserProfileManager.setUid(uid);
                LoginSession.getInstance().resetLoginUserInfo(entity);
                SpHelper.put("user_uid", uid);
                SpHelper.put("user_psw", psd);
                callback.onLoginSuccess(entity);

                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Failures from either request, 270 or 20, reach the callback. requestAuth or onWXLogin
        // must have set the callback first, or this call throws NullPointerException.
        callback.onLoginFailed(error);
    }

}
