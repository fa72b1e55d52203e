/*
 * Drives QQ login in three stages: QQ authorization, fetching the QQ user profile, then a server
 * check (request 250) that may lead to the app's own login (request 20). onLogin starts
 * authorization, and the hosting Activity must forward its onActivityResult to onQQActivityResult
 * so authListener receives the result. authListener stores the openid and token on the Tencent
 * object and calls fetchUserInfo, whose listener posts the profile JSON to the server; onDataReady
 * then finishes the login and reports through LoginCallback. The callback and Activity are held
 * weakly, so results arriving after either is collected are dropped silently.
 */
package com.kk.user.core.session;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.common.utils.SpHelper;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.LoginRequest;
import com.kk.user.api.QqLoginLoader;
import com.kk.user.core.listener.LoginCallback;
import com.kk.user.presentation.login.model.RequestQQLoginEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseQQAuthEntity;
import com.kk.user.presentation.login.model.ResponseQQUserInfoEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

public class QqLoginManager implements DataCallback {

    /**
     * Request tag shared by the 250 and 20 requests.
     */
    private final String TAG = "qq_tag";
    private Tencent tencent;//qq登录对象
    private WeakReference<Activity> activityRef;
    private QqLoginLoader requestRunner = new QqLoginLoader();
    /**
     * uid and psd are filled from the 250 reply before request 20 is sent and are read again when
     * its reply arrives, so that order must hold.
     */
    private String uid;
    private String psd;
    private UserInfo userInfoClient;
    private WeakReference<LoginCallback> callbackRef;

    public QqLoginManager() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", KKApplication.getApp().getApplicationContext());
    }

    /**
     * activityResult转发方法,这个方法为activity的onActivityResult方法
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the authorization result never reaches authListener and the
        // login never proceeds.
        Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }

    /**
     * qq登录，登录结果通过callback返回
     *
     * @param callback Login回调
     */
    public void onLogin(Activity activity, LoginCallback callback) {
        // Each call replaces both weak references, so only the latest caller gets results.
        this.activityRef = new WeakReference<>(activity);
        this.callbackRef = new WeakReference<>(callback);
        //开始进行qq授权
        tencent.login(activityRef.get(), "all", authListener);
    }

    /**
     * 释放Activity引用和QQ SDK资源
     */
    public void release() {
        // Only the Activity reference is dropped. callbackRef stays, so pending server replies can
        // still reach the callback.
        activityRef = null;
        tencent.releaseResource();
    }

    /**
     * QQ授权监听器
     */
    private final IUiListener authListener = new IUiListener() {

        @Override
        public void onError(UiError error) {
            if (callbackRef == null) {
                return;
            }
            LoginCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onLoginFailed(R.string.authorize_failed);
            }
        }

        @Override
        public void onComplete(Object response) {
            if (callbackRef == null) {
                return;
            }
            LoginCallback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            if (response != null && !TextUtils.isEmpty(response.toString())) {
                try {
                    ResponseQQAuthEntity entity = JSON.parseObject(response.toString(), ResponseQQAuthEntity.class);
                    // The openid, access token and expiry must all be present. A missing field, a
                    // null or empty response, or a parse exception all end in authorize_failed.
                    if (entity != null && !TextUtils.isEmpty(entity.getOpenid()) && !TextUtils.isEmpty(entity.getAccess_token()) && !TextUtils.isEmpty(entity.getExpires_in())) {
                        tencent.setOpenId(entity.getOpenid());
                        tencent.setAccessToken(entity.getAccess_token(), entity.getExpires_in());
                        fetchUserInfo();
                    } else {
                        callback.onLoginFailed(R.string.authorize_failed);
                    }
                } catch (Exception e) {
                    callback.onLoginFailed(R.string.authorize_failed);
                }
            } else {
                callback.onLoginFailed(R.string.authorize_failed);
            }
        }

        @Override
        public void onCancel() {
            if (callbackRef == null) {
                return;
            }
            LoginCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onUserCancel();
            }
        }
    };

    private void fetchUserInfo() {
        tencent.getQQToken();
        // UserInfo takes the token stored in authListener, so this must run after setOpenId and
        // setAccessToken.
        userInfoClient = new UserInfo(KKApplication.getApp(), tencent.getQQToken());
        userInfoClient.getUserInfo(userInfoListener);
    }

    /**
     * QQ获取用户信息监听
     */
    private IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onError(UiError uiError) {
            if (callbackRef == null) {
                return;
            }
            LoginCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onLoginFailed(uiError.b);
            }
        }

        @Override
        public void onComplete(final Object o) {
            if (callbackRef == null) {
                return;
            }
            LoginCallback callback = callbackRef.get();
            // Both the callback and the Activity must still exist, because reauthorization needs
            // the Activity.
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (callback != null && activity != null) {
                if (o != null) {
                    try {
                        final String info = o.toString();
                        ResponseQQUserInfoEntity responseQQUserInfoEntity = JSON.parseObject(info, ResponseQQUserInfoEntity.class);
                        // For return code 100030 the user authorizes again, and request 250 is
                        // sent only after that succeeds; any other code goes straight to request
                        // 250.
                        if (responseQQUserInfoEntity.getRet() == 100030) {//返回码100030时重新授权后再登录
                            tencent.reAuth(activity, "all", new IUiListener() {

                                @Override
                                public void onComplete(Object response) {
                                    // The raw profile JSON is sent unchanged, together with the
                                    // current openid and access token.
                                    requestRunner.execute(new RequestQQLoginEntity(TAG, 250, QqLoginManager.this, tencent.getOpenId(), tencent.getAccessToken(), info));
                                }

                                @Override
                                public void onError(UiError e) {
                                    // This inner listener uses the callback captured above, a
                                    // strong reference, so it is reached even if the weak
                                    // reference is cleared in the meantime.
                                    callback.onLoginFailed(e.b);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onUserCancel();
                                }

                            });
                        } else {//否则直接去登录
                            requestRunner.execute(new RequestQQLoginEntity(TAG, 250, QqLoginManager.this, tencent.getOpenId(), tencent.getAccessToken(), info));
                        }
                    } catch (Exception e) {
                        // A parse exception is only printed here, and the callback receives no
                        // result for this attempt.
                        e.printStackTrace();
                    }
                } else {
                    callback.onLoginFailed(R.string.authorize_failed);
                }
            }
        }

        @Override
        public void onCancel() {
            if (callbackRef == null) {
                return;
            }
            LoginCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onUserCancel();

            }
        }
    };

    @Override
    public void onDataReady(BaseResponse response) {
        if (callbackRef == null) {
            return;
        }
        LoginCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        // Replies with any other request code are ignored.
        switch (response.requestCode) {
            case 20://登录请求返回
                ResponseLoginEntity entity = ((ResponseLoginEntity) response);
                if (!entity.getLogin()) {//登录失败
                    callback.onLoginFailed();
                    return;
                }
                // The login flag, profile, uid, stored login JSON, user_uid and user_psw are
                // written before the callback runs, so the callback sees the session already set.
                // A reply whose login flag is false changes none of them.
                LoginSession.getInstance().setLoginStatus(true);
                UserProfileManager.initProfile(entity.getProfile());
                UserProfileManager.setUid(uid);
                LoginSession.getInstance().resetLoginUserInfo(entity);
                SpHelper.put("user_uid",uid);
                SpHelper.put("user_psw",psd);
                callback.onLoginSuccess(entity);
                break;
            case 250://QQ的第三方登录验证请求，如果他返回个submit==true，你就默认帮他走完登陆流程
                //设置当前user和submit传回来的user数据相同
                ResponseThirdPartLoginEntity responseThirdPartLoginEntity = ((ResponseThirdPartLoginEntity) response);
                // When submit is true, the server issued app credentials: they are kept in fields
                // and storage, then request 20 logs in. When teleregister is true, the user is
                // sent to phone binding; when neither is true, the login fails.
                if (responseThirdPartLoginEntity.getSubmit()) {//有submit直接登陆
                    LoginRequest loginRequest = new LoginRequest();
                    uid = responseThirdPartLoginEntity.getUid();
                    psd = responseThirdPartLoginEntity.getPsd();
                    LoginSession.getInstance().setLoginUserNoMd5(responseThirdPartLoginEntity.getUid(), responseThirdPartLoginEntity.getPsd());
                    // The BaseRequest carries only the tag, the code and this manager as the
                    // receiver of the reply.
                    loginRequest.execute(new BaseRequest(TAG, 20, QqLoginManager.this));
                } else if (responseThirdPartLoginEntity.getTeleregister()) {//去绑定
                    callback.onGotoBindTele();
                } else {
                    callback.onLoginFailed(R.string.wx_login_failed_authorize_again);
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (callbackRef == null) {
            return;
        }
        LoginCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        // Errors from either request become onLoginFailed with the server's message; errors with
        // other codes are ignored.
        if (requestCode == 250 || requestCode == 20) {
            callback.onLoginFailed(error);
        }
    }

}
