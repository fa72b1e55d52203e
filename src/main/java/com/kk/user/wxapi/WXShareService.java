/*
 * Bound service whose AIDL stub hands share requests from the web page's process to
 * CommonUtils.share2weixin. The caller gets no result.
 */
package com.kk.user.wxapi;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.kk.user.WxShareAidl;
import com.kk.user.utils.CommonUtils;

/**
 * 微信分享服务：网页（KKWebViewActivity）在自己的进程里运行，通过 AIDL（WxShareAidl）绑定这个主进程里的服务来分享。
 */
public class WXShareService extends Service {

    private final WxShareAidl.Stub binder = new WxShareAidl.Stub() {
        /**
         * The web page sends the shown title as desc, the description as imageUrl, the page's
         * address as content and its share scene as isTopic.
         */
        @Override
        public void wxShare(final int shareType, String title, final String desc, final String imageUrl, final String content,
                            final int isTopic) {
            // Stub calls run on a binder pool thread. Posting to the main looper lets the share
            // code run on the UI thread and returns to the calling process at once, before the
            // share starts.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.share2weixin(shareType, desc, imageUrl, content, isTopic);
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
