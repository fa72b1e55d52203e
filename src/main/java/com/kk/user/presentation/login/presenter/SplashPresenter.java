/*
 * Decides where the app goes at start and manages the splash advertisement image. onSilentLogin
 * sends a first start to the guide and a missing stored user to the guide login. Otherwise it logs
 * in again with the stored name and password and routes by the base-info check. getSplashRes asks
 * for the splash description with request code 1630. onDataReady hands a non-empty resUrl to
 * downloadAdvertisementPic. That method either verifies a cached copy against the server ETag
 * before giving its path to the view, or downloads the image for a later start.
 */
package com.kk.user.presentation.login.presenter;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.kk.common.utils.Logger;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.user.core.session.ApiClient;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.SplashResTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.listener.LoginCallback;
import com.kk.user.core.service.DownloadService;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.LoginController;
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.LoginUserEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;
import com.kk.user.presentation.login.model.SplashResEntity;
import com.kk.user.presentation.login.view.SplashView;
import com.kk.user.utils.Md5Verifier;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动页面的presenter
 */

public class SplashPresenter extends BasePresenter implements DataCallback {

    private SplashView view;
    /**
     * Built in a field initializer after the superclass constructor has run, so mTag is already
     * available.
     */
    private LoginController loginManager = new LoginController(mTag);
    private SplashResTask splashRequest; //启动页资源请求
    /**
     * Computed once when the class loads and ending in a separator, so a file name appends
     * directly, as in kkAdvertisement/ad_01.jpg.
     */
    private static final String advertisementDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "kkAdvertisement" + File.separator;


    public SplashPresenter(SplashView view){
        this.view = view;
    }

    public void getAppResource() {
        AppResourceManager.getInstance().getAppResource(0);
    }

    /**
     * 自动登录
     */
    public void onSilentLogin() {
        // The flag is read with true as its default, so a key that was never stored routes to the
        // guide.
        boolean isFirst = (boolean)SpHelper.get("is_first_start", true);
        if (isFirst) {
            if (view != null) {
                view.onGotoGuide();
            }
        } else {
            LoginUserEntity localLoginUser = LoginSession.getInstance().getLoginUser();
            if (null == localLoginUser) {
                // With no stored user the session is marked logged out before the view moves to
                // guide login.
                LoginSession.getInstance().setLoginStatus(false);
                if (view != null) {
                    view.onGotoGuideLogin();
                }
            } else {
                // The stored name and password are reused as is; every outcome below is reported
                // through the view, apart from the two empty callbacks.
                loginManager.onSilentLogin(localLoginUser.getName(), localLoginUser.getPassword(), new LoginCallback() {
                    @Override
                    public void onLoginFailed(String errorMsg) {
                        //登录失败提示
                        ToastUtils.showToast(errorMsg);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }

                    @Override
                    public void onLoginFailed(int errorMsgId) {
                        //登录失败提示
                        ToastUtils.showToast(errorMsgId);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }

                    @Override
                    public void onGotoBindTele() {}

                    @Override
                    public void onLoginSuccess(ResponseLoginEntity responseLoginEntity) {
                        if (loginManager != null) {
                            loginManager.onRegisterPush();
                        }
                        //校验用户基本信息
                        int result = responseLoginEntity.onCheckUserBaseInfo();
                        // Only a result of 0 goes straight to the main page; any other value, such
                        // as 2, is passed to onGotoBaseInfo unchanged.
                        if (result == 0) {
                            if (view != null) {
                                view.onGotoMainPage();
                            }
                        } else {
                            if (view != null) {
                                view.onGotoBaseInfo(result);
                            }
                        }
                    }

                    @Override
                    public void onUserCancel() {}

                    @Override
                    public void onLoginFailed() {
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.login_failed));
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取启动页url
     */
    public void getSplashRes() {
        // One task is created and reused, so destroy has a single subscription to cancel.
        if(splashRequest == null){
            splashRequest = new SplashResTask();
        }
        // A plain BaseRequest is enough here, because the splash call sends nothing beyond tag,
        // code and callback.
        splashRequest.execute(new BaseRequest(mTag, 1630, this));
    }

    /**
     * 处理获取的启动页图片，先判断是否存在
     */
    public void downloadAdvertisementPic(final ResponseSplashResEntity splashResponse) {
        // 取图片地址最后一个"/"之后的部分作为文件名

        final String imgUrl = ((SplashResEntity)splashResponse.res).resUrl;
        Logger.e(imgUrl);
        // A null or empty URL, or one without "/", does nothing, so the view gets no ad path this
        // run.
        if(!TextUtils.isEmpty(imgUrl)&&imgUrl.contains("/")){
            // For example, a/b/ad_01.jpg gives ad_01.jpg. A URL ending in "/" gives an empty name,
            // which makes target the directory itself.
            final String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
            Logger.e(imgName);
            File advertisementJudgeDir = new File(advertisementDir);
            // mkdir creates only the final kkAdvertisement level and its result is not checked.
            if (!advertisementJudgeDir.exists() && !advertisementJudgeDir.isDirectory()) {
                advertisementJudgeDir.mkdir();
            }

            final File target = new File(advertisementDir + imgName);
            if (target.exists()) {
                Logger.e("-----广告图片已经下载");
                // bytes=0-0 is HTTP range syntax for the first byte only, so the check reads the
                // headers without fetching the whole image again.
                final Call call = ApiClient.getInstance().getDownLoadService().getHttpHeader(imgUrl,"bytes=0-0");
                // call.execute blocks, so it runs on a new thread, and getSplashResSuccess is
                // therefore called from that thread, not the main one.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            Response response = call.execute();
                            // A non-success response, or one without an ETag, keeps the cached
                            // file and shows nothing.
                            if (response.isSuccessful() && response.headers().get("ETag") != null) {
                                // The quotes around the ETag are stripped, so a value of "abc123"
                                // in quotes becomes abc123 and is compared with the file's MD5.
                                String serverMd5 =response.headers().get("ETag").replaceAll("\"", "");
                                if(Md5Verifier.verifyFileMd5(target,serverMd5)) {
                                    if (view != null) {
                                        view.getSplashResSuccess(splashResponse, advertisementDir + imgName);
                                    }
                                }else{
                                    // On a mismatch the cached copy is deleted and downloaded
                                    // again, and the view gets nothing for this start.
                                    target.delete();
                                    downloadFile(imgName,imgUrl);
                                    Logger.e("-----文件破损不展示");
                                }
                            }
                        }catch (IOException e) {
                            // On an I/O failure the cached file is kept, and the view again gets
                            // nothing.
                            Logger.e("-----校验异常" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                // A first download never notifies the view; the saved file is used only by a later
                // call that finds it in place.
                downloadFile(imgName,imgUrl);

            }

        }

    }

    /**
     * 进行文件下载
     */
    private void downloadFile(String imgName,String url) {
        // The save path joins the directory and the name so a later start finds the same file. A
        // ResultReceiver bound to a main-looper Handler delivers onReceiveResult on the main
        // thread.
        DownloadService.getInstance().setDownloadSavePathAndUrl(advertisementDir + imgName, url).
                setIsNeedBackgroundDownload(false)
                .setResultCallback(new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        super.onReceiveResult(resultCode, resultData);
                        // Every result code is only logged: 200 as success, -1 as failure and
                        // anything else as another status. The view is never called from here.
                        switch (resultCode) {
                            case 200:
                                Logger.e("-----下载广告页面成功");

                                break;
                            case -1:
                                Logger.e("-----下载广告页面失败");
                               break;
                            default:
                                Logger.e("-----下载广告页面其他状态");
                                break;
                        }
                    }
                }).execute();
    }

    @Override
    public void destroy() {
        // Clearing the view makes the login callbacks and the ETag thread skip their view calls.
        // The splash request is unsubscribed by the same mTag it was sent with.
        loginManager.release();
        view = null;
        if(splashRequest != null){
            splashRequest.unSubscribe(mTag);
            splashRequest = null;
        }
    }


    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode){
            case 1630:
                // The reply is cast to ResponseSplashResEntity and needs both a non-null res and a
                // non-empty resUrl before any download work starts.
                ResponseSplashResEntity splashEntity = (ResponseSplashResEntity)response;
                if(splashEntity != null && splashEntity.res != null && !TextUtils.isEmpty(((SplashResEntity)splashEntity.res).resUrl)){
                        downloadAdvertisementPic(splashEntity);
                }

                break;
        }


    }


    /**
     * A failed splash request is ignored: no ad is fetched and no message is shown.
     */
    @Override
    public void onDataError(int requestCode, String message) {


    }
}
