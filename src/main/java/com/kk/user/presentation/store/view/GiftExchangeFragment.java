/*
 * Shows a points-exchange store page in a pull-to-refresh WebView, loading a page URL that is
 * fetched from DuiBaLoginApi. Every pull-down, including one started automatically 200 ms after
 * setup, calls refreshLogin, which stores the returned URL in currentUrl and loads it. The refresh
 * spinner stops when a page finishes loading or when the request fails. Links the page opens pass
 * through handleUrl, which routes dial, external-scheme, login, new-window and APK links. A
 * JavaScript bridge named "duiba_app" forwards page calls to the static clickListener, and results
 * from CreditActivity and onResume either reload the page or notify it.
 */
package com.kk.user.presentation.store.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.user.R;
import com.kk.user.api.DuiBaLoginApi;
import com.kk.user.base.BaseFragment;
import com.kk.user.entity.ResponseDuiBaLogin;
import com.kk.user.presentation.common.web.view.CreditActivity;
import com.kk.user.widget.ptr.PtrContentChecker;
import com.kk.user.widget.ptr.PtrFrameLayout;
import com.kk.user.widget.ptr.PtrHandler;
import com.kk.user.widget.ptr.header.MaterialHeader;

import java.util.List;

/***
 * 积分商城-兑换商城（独立）
 */

public class GiftExchangeFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Static, so it is shared by every instance; each bridge method and the login path check it
     * for null and do nothing when it is unset.
     */
    public static CreditActivity.CreditActionListener clickListener;
    /**
     * Path fragment that onResume looks for in currentUrl when deciding whether to do a full
     * reload.
     */
    public static String HOME_PATH = "/chome/index";
    /**
     * Static flag that onResume consumes, resetting it to false, only when the current page is
     * under HOME_PATH.
     */
    public static boolean needReload;
    /**
     * Holds the URL last returned by the login API or by CreditActivity; handleUrl compares each
     * navigation against it, and onResume searches it.
     */
    protected String currentUrl;
    /**
     * Passed with titleColor as extras to CreditActivity when a dbnewopen link is opened.
     */
    protected String navColor = "#0acbc1";
    protected String titleColor = "#ffffff";
    /**
     * Cached once per process, so the suffix is appended only once even when the fragment is
     * created again.
     */
    private static String userAgent;
    /**
     * Created lazily on the first refresh and reused after that; onDestroy unsubscribes it by tag.
     */
    private DuiBaLoginApi refreshLoginTask;
    private int requestCode = 100;

    @Override
    protected void initView() {
        super.initView();
        // WebView settings are applied first; the bridge, user agent and client are installed
        // after them.
        initWebView();
        //start 添加下拉刷新
        final MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dpTopx(getContext(), 15), 0, DensityUtils.dpTopx(getContext(), 10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        // Keeps the WebView in place while the header slides down over it.
        mPtrFrameLayout.setPinContent(true);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the WebView is scrolled to its top, so a pull
                // inside a scrolled page scrolls the page instead.
                return PtrContentChecker.checkContentCanBePulledDown(frame, mWebView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh asks for a new login URL instead of reloading the current page, so
                // the user returns to the page the API returns.
                refreshLogin();
            }
        });

        // Bridge methods are called on a WebView background thread, so each one posts to the
        // WebView's UI thread before calling the listener.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                if (clickListener != null) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            clickListener.onLoginClick(mWebView, mWebView.getUrl());
                        }
                    });
                }
            }

            @JavascriptInterface
            public void copyCode(final String value) {
                if (clickListener != null) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            clickListener.onCopyCode(mWebView, value);
                        }
                    });
                }
            }

            @JavascriptInterface
            public void localRefresh(final String value) {
                if (clickListener != null) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            clickListener.onLocalRefresh(mWebView, value);
                        }
                    });
                }
            }
        }, "duiba_app");
        if (userAgent == null) {
            userAgent = mWebView.getSettings().getUserAgentString() + " Duiba/1.0.8";
        }
        mWebView.getSettings().setUserAgentString(userAgent);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load the URL itself; handleUrl decides
                // whether to load it.
                return handleUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the spinner that refreshLogin started; this runs after any page load,
                // including navigation inside the page.
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // 如果需要自动下拉刷新的话
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(false);
            }
        }, 200);
    }

    protected void initWebView() {
        configWebSettings();
    }

    @SuppressLint("NewApi")
    protected void configWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // Remote WebView debugging is turned on only on API 19 and later, and only when the app is
        // built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webSettings.setSupportMultipleWindows(true);
        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);

        // Cache, database and DOM storage let the page's scripts keep state between loads.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Checks run in a fixed order: an exact currentUrl match first, then tel:, then other non-http
     * schemes, then the share and login paths, then dbnewopen, then APK links, and otherwise the
     * URL loads in place. Every branch returns true except a non-http scheme that no app can
     * handle. For that case the method returns false, which leaves loading to the WebView.
     */
    protected boolean handleUrl(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        // A navigation to the current URL is loaded again explicitly.
        if (currentUrl.equals(url)) {
            webView.loadUrl(url);
            return true;
        }
        if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // The component and selector are cleared so the intent stays an implicit browsable
            // VIEW. It is started only if at least one activity resolves it.
            PackageManager pm = getActivity().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() > 0) {
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        } else if ("/client/dbshare".equals(uri.getPath())) {
            String content = uri.getQueryParameter("content");
            int index = -1;
            if (clickListener != null && content != null) {
                index = content.split("\\|").length;
            }
            return true;
        } else if ("/client/dblogin".equals(uri.getPath())) {
            if (clickListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        clickListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            }
            return true;
        } else if (url.contains("dbnewopen")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CreditActivity.class);
            intent.putExtra("navColor", navColor);
            intent.putExtra("titleColor", titleColor);
            intent.putExtra("url", url.replace("dbnewopen", "none"));
            startActivityForResult(intent, requestCode);
        } else if (url.endsWith(".apk") || url.contains(".apk?")) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    /**
     * On success the response URL becomes currentUrl and loads; onPageFinished then ends the
     * refresh. On error no page load follows, so the spinner is ended here directly after the
     * toast.
     */
    public void refreshLogin() {
        if (refreshLoginTask == null) {
            refreshLoginTask = new DuiBaLoginApi();
        }
        refreshLoginTask.execute(new BaseRequest<>(this.tag, 1500, new DataCallback<ResponseDuiBaLogin>() {
            @Override
            public void onDataReady(ResponseDuiBaLogin response) {
                GiftExchangeFragment.this.currentUrl = response.url;
                GiftExchangeFragment.this.mWebView.loadUrl(response.url);
            }

            @Override
            public void onDataError(int errorNo, String errMsg) {
                ToastUtils.showToast(errMsg);
                mPtrFrameLayout.refreshComplete();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If CreditActivity returns a url extra, that page becomes currentUrl. Any other result,
        // including a cancel with null data, fetches a new login URL.
        if (data != null && data.getStringExtra("url") != null) {
            currentUrl = data.getStringExtra("url");
            mWebView.loadUrl(currentUrl);
        } else {
            refreshLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //监听回到金币页,如果是回到/chome/index则刷新一次
        if (needReload && currentUrl.indexOf(HOME_PATH) > 0) {
            mWebView.reload();
            needReload = false;
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing by tag keeps a late response from touching this fragment's views after it
        // is destroyed.
        if (refreshLoginTask != null) {
            refreshLoginTask.unSubscribe(tag);
            refreshLoginTask = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_exchange;
    }
}
