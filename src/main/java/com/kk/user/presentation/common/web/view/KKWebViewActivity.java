/*
 * Shows either a web address or a raw HTML string in a WebView under a title bar, with the bar,
 * bottom buttons and share actions chosen by the "tag" extra that the static start methods put on
 * the Intent. getTitleViewConfig reads tag and is_taobao and builds the bar through
 * buildTitleConfig. initData then reads url and share_url, picks a WebViewClient, shows
 * tag-specific views through applyTagViews and registers the close receiver, and onResume does the
 * actual load each time the screen comes back. The isUrl and isTaobao flags decide everywhere
 * whether loadUrl or loadDataWithBaseURL is used. Sharing goes through a bound service kept in
 * shareService, which is bound while the layout id is requested, and showShareDialog forwards the
 * chosen target to it.
 */
package com.kk.user.presentation.common.web.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.WxShareAidl;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.entity.ShareEntity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.CourseMapActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.CustomSwipeRefreshLayout;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.KKWebView;
import com.kk.user.widget.ShareWindows;
import com.umeng.analytics.MobclickAgent;

/**
 * H5页面统一处理
 */
@SuppressWarnings("deprecation")
public class KKWebViewActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, CustomSwipeRefreshLayout.CanChildScrollUpCallback {

    /**
     * Hidden by MainWebViewClient whenever a new page starts loading.
     */
    @BindView(R.id.tv_error)
    TextView       mTvError;

    @BindView(R.id.webView)
    KKWebView      mWebView;

    @BindView(R.id.swipe_refresh)
    CustomSwipeRefreshLayout mSwipeRefresh;

    /**
     * Shown only for the physical_report, action_h5ad and action_h5gym tags; every click opens
     * course detail 1.
     */
    @BindView(R.id.tv_jump_offline)
    TextView       mTvOfflineLine;

    @BindView(R.id.iv_share)
    ImageView      mIvShare;

    @BindView(R.id.pb_loading)
    ProgressBar    mPbLoading;

    @BindView(R.id.tv_agree)
    TextView       mTvAgree;

    @BindView(R.id.tv_confirm)
    TextView       mTvConfirm;

    @BindView(R.id.check_box)
    CheckBox       mCheckBox;

    @BindView(R.id.tv_check_box)
    TextView       mTvCheckBox;

    /**
     * Row holding the checkbox, shown only for the two disclaimer tags; tapping anywhere in it
     * toggles the box.
     */
    @BindView(R.id.ll_bottom_check)
    LinearLayout   mLLBottomCheck;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.tv_gym_map)
    TextView       mTvGymMap;

    /**
     * Taken from mWebView in findViews, so it is null before that call.
     */
    protected WebSettings     webSettings;

    /**
     * Read in initData; when false the ordinary close broadcast is ignored and only the "must"
     * action closes the screen.
     */
    private boolean           needBroadcast;

    /**
     * Set by serviceConnection once the bind completes, and back to null on disconnect; every
     * share target in showShareDialog calls it.
     */
    protected WxShareAidl     shareService = null;

    /**
     * url holds either an address or a raw HTML string, depending on isUrl; tag starts as
     * "default" but getTitleViewConfig overwrites it with the extra, which is null when the caller
     * sent none.
     */
    protected String          url, shareUrl, tag = "default";

    /**
     * isUrl is recomputed in initData from PhoneUtils.isUrl; isTaobao comes from the extra and is
     * also forced true when url contains "taobao".
     */
    private boolean           isUrl        = true, isTaobao = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            shareService = WxShareAidl.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            shareService = null;
        }
    };

    /**
     * Filled from the "share_entity" extra by the action_redirect branches of buildTitleConfig and
     * handleRightClick.
     */
    protected ShareEntity     shareEntity;

    /**
     * Title of the last page that finished loading, used as the share title when the ShareEntity
     * has none.
     */
    protected String pageTitle;

    /**
     * Address of the last page that finished under MainWebViewClient; handleRightClick compares it
     * with url to tell whether the user has moved on from the starting page.
     */
    private String loadedUrl;

    /**
     * shareUrl is what the sport_report share icon and several right-button shares send out.
     */
    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("share_url", shareUrl);
        context.startActivity(intent);
    }

    /**
     * No share_url is set, so tags whose share reads shareUrl will get null.
     */
    public static void startWebViewActivity(Context context, String url, String tag) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK only when tv_agree or tv_confirm is tapped; leaving any other
     * way gives the default canceled result.
     */
    public static void startWebViewActivityForResult(Activity context, String url, String tag, int requestCode) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the five-argument form without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startWebViewActivity(Context context, String url, String tag, boolean isTaobao) {
        startWebViewActivity(context, url, tag, isTaobao, false);
    }

    /**
     * isTaobao makes the url load with loadUrl through PlainWebViewClient; isNewTask is needed
     * when context is not an Activity, since Android refuses to start an activity from such a
     * context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startWebViewActivity(Context context, String url, String tag, boolean isTaobao, boolean isNewTask) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("is_taobao", isTaobao);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl, boolean showRight) {
        startWebViewActivity(context, url, tag, shareUrl, showRight, false);
    }

    /**
     * Both url and shareUrl go through UrlBuilder.getReqeust before being stored, and the new-task
     * flag is always added; title and text become the fallback-checked share title and text for
     * the iv_share button.
     */
    public static void startSportReport(Context context, String url, String tag, String shareUrl, String title, String text, boolean showRight) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", UrlBuilder.getReqeust(url));
        intent.putExtra("tag", tag);
        intent.putExtra("share_url", UrlBuilder.getReqeust(shareUrl));
        intent.putExtra("show_right", showRight);
        intent.putExtra("shareText", text);
        intent.putExtra("shareTitle", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl, boolean showRight, boolean isNewTask) {
        startWebViewActivity(context, url, tag, shareUrl, showRight, isNewTask, false);
    }

    /**
     * need_broadcast lets the ordinary "com_kk_user_close_web" broadcast close this screen;
     * show_right is read by the sport_report and food_diet_report branches.
     */
    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl, boolean showRight, boolean isNewTask, boolean needBroadcast) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("need_broadcast", needBroadcast);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("show_right", showRight);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWebViewActivity(Context context, String url, String tag, ShareEntity shareEntity) {
        startWebViewActivity(context, url, tag, shareEntity, false);
    }

    /**
     * The ShareEntity is read back only when tag is "action_redirect", where its share_url decides
     * whether a share icon appears.
     */
    public static void startWebViewActivity(Context context, String url, String tag, ShareEntity shareEntity, boolean isNewTask) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("share_entity", shareEntity);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Registered under the name "Android" in findViews, so page scripts call these methods as
     * Android.jumpToOfflineCourse() and Android.href_1(...).
     */
    class JsBridge {
        @JavascriptInterface
        public void jumpToOfflineCourse() {
            CourseDetailActivity.startCourseDetailActivity(KKWebViewActivity.this, 1);
        }

        // 页面调用：打开线下课程，其他内容以toast提示
        @JavascriptInterface
        public void href_1(String action, String payload, int requestCode) {
            // Either of the two action names opens course detail 1; any other non-empty action is
            // only shown as a toast, and an empty one does nothing.
            if (!"openOfflineCourse".equals(action) && !"jumpToOfflineCourse".equals(action)) {
                if (!TextUtils.isEmpty(action))
                    ToastUtils.showToast(action);
            } else {
                CourseDetailActivity.startCourseDetailActivity(KKWebViewActivity.this, 1);
            }
        }
    }

    /**
     * 根据tag构建标题栏配置
     */
    protected KKAppBar.TitleViewConfig buildTitleConfig(String tag) {
        // Maps the tag to a title and an optional right button; tag must be non-null, since a
        // switch on a null String throws NullPointerException, and unknown tags fall back to the
        // app name title.
        Logger.i("-----tag:" + tag);
        switch (tag) {
            case "sport_report":
                KKAppBar.TitleViewConfig config;
                // With show_right the bar gets a text button whose click opens MyReportActivity
                // through handleRightClick.
                if (getIntent().getBooleanExtra("show_right", false)) {
                    config = buildRightConfig(R.string.report_web_right_text, getString(R.string.sport_report));
                } else {
                    config = buildDefaultConfig(getString(R.string.sport_report));
                }
                return config;
            case "privacy_protocol":
                return buildDefaultConfig(getString(R.string.about_privacy_policy));
            case "insurance_clause":
                return buildDefaultConfig(getString(R.string.about_insurance_clause));
            case "company_introduction":
                return buildDefaultConfig(getString(R.string.about_company));
            case "subject_code":
                return buildDefaultConfig(getString(R.string.about_course_code_introduce));
            case "service_terms":
                return buildDefaultConfig(getString(R.string.about_service_clause));
            case "food_diet_report":
                KKAppBar.TitleViewConfig titleViewConfig = buildRightConfig(R.drawable.ic_share_blank, getString(R.string.diet_report_title));
                return titleViewConfig;
            case "run_report":
                // Here the title is a string resource id; buildRightConfig turns an Integer title
                // into text with getString.
                KKAppBar.TitleViewConfig titleViewConfig2 = buildRightConfig(R.drawable.ic_share_blank, R.string.title_run_datail);
                return titleViewConfig2;
            case "food_hld_introduce":
                return buildDefaultConfig(getString(R.string.about_food_hld_introduce));
            case "food_weight_introduce":
                return buildDefaultConfig(getString(R.string.about_food_weight_introduce));
            case "physical_report":
                return buildRightConfig(R.drawable.ic_share_blank, getString(R.string.physical_report));
            case "pop_up_detail":
                return buildDefaultConfig(getString(R.string.title_notice_detail));
            case "baby_detail":
                return buildDefaultConfig(getString(R.string.baby_detail_title));
            case "action_redirect":
                // Also keeps the entity in the field as a side effect; the share icon appears only
                // when it carries a non-empty share_url.
                shareEntity = (ShareEntity) getIntent().getParcelableExtra("share_entity");
                if (shareEntity != null && !TextUtils.isEmpty(shareEntity.share_url)) {

                    KKAppBar.TitleViewConfig titleViewConfig3 = buildRightConfig(R.drawable.ic_share_blank, "");

                    return titleViewConfig3;
                } else {
                    KKAppBar.TitleViewConfig titleViewConfig5 = buildDefaultConfig("");
                    return titleViewConfig5;
                }
            case "kk_rule":
                return buildDefaultConfig(getString(R.string.gifts_kkbuserule_title));
            case "declear_disclaimer":
            case "disclaimer_protocol":
                return buildDefaultConfig(getString(R.string.disclaimer_title));
            case "kk_eat_lost":
                return buildDefaultConfig("");
            case "kk_notice":
                return buildDefaultConfig(getString(R.string.title_notice_detail));
            case "practice_report":
                // Title comes from the "title" extra and may be null, which the bar receives as
                // is.
                String title = getIntent().getStringExtra("title");
                KKAppBar.TitleViewConfig titleViewConfig4 = buildRightConfig(R.drawable.ic_share_blank, title);
                return titleViewConfig4;
            case "agreement":
            case "agreement_confirm":
                return buildDefaultConfig(getString(R.string.agreement));
            default:
                return buildDefaultConfig(getString(R.string.app_name));
        }

    }

    /**
     * 标题栏右侧按钮点击处理
     */
    protected void handleRightClick(View v) {
        // Runs from the right button built in buildRightConfig; tags without a case here do
        // nothing, and the last argument of each share is a scene number passed unchanged to the
        // share service.
        switch (tag) {
            case "sport_report":
                MyReportActivity.startMyReportActivity(this);
                break;
            case "physical_report":
                // Shares the starting url with a fixed title, not the page currently shown.
                showShareDialog(this, mRlRoot, "", "体测报告", "", url, 10, null);
                break;
            case "food_diet_report":
                // With no share_url the click does nothing.
                if (!TextUtils.isEmpty(shareUrl)) {
                    showShareDialog(KKWebViewActivity.this, mRlRoot, "", "90％减肥的人都吃错了，来看看我都吃了什么？", "清楚了解摄入能量与营养配比，简单获取健康饮食的科学建议", shareUrl, 4, null);
                }
                break;
            case "run_report":
                String distance = getIntent().getStringExtra("share_distance");
                // Falls back to "0.00" when the extra is missing; with "5.20" the share text would
                // read 5.20 kilometres.
                if (TextUtils.isEmpty(distance)) {
                    distance = "0.00";
                }
                showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "", "跑步记录-快快", "我用快快记录了" + distance + "公里的跑步，汗水与激情同在!", shareUrl, 8, null);
                break;
            case "action_redirect":
                // Read again from the Intent rather than relying on the copy kept by
                // buildTitleConfig.
                shareEntity = getIntent().getParcelableExtra("share_entity");
                if (shareEntity == null)
                    return;

                // 仍停留在初始url时分享配置的内容，否则分享当前加载完成的页面
                if (url.equals(loadedUrl)) {
                        // A share_url starting with "http" is used as is; anything else is passed
                        // through CommonUtils.getReqeust first.
                        String realSharedUrl = shareEntity.share_url.startsWith("http") ? shareEntity.share_url : CommonUtils.getReqeust(shareEntity.share_url);
                        // An empty share_title falls back to the loaded page title and an empty
                        // share_text to an empty string.
                        showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "", TextUtils.isEmpty(shareEntity.share_title) ? pageTitle : shareEntity.share_title, TextUtils.isEmpty(shareEntity.share_text) ? "" : shareEntity.share_text, realSharedUrl, 9, null);
                }
                else
                    showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "", mToolbar.getToolbarTitle(), "", loadedUrl, 9, null);
                break;
            case "practice_report" :
                // Title and description come from the share_title and share_desc extras, which may
                // be null.
                showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "", getIntent().getStringExtra("share_title"), getIntent().getStringExtra("share_desc"), shareUrl, 2, null);
                break;
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // tag and isTaobao are set here, before initData runs, because buildTitleConfig and later
        // applyTagViews switch on them.
        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            isTaobao = intent.getBooleanExtra("is_taobao", false);
            return buildTitleConfig(tag);
        }
        // Without an Intent the screen closes and returns no title config.
        ToastUtils.showToast(getString(R.string.error_data_delay_try));
        finish();
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Binding happens here as a side effect, so the share service connects while the layout is
        // being set up; setPackage limits the match to this app, and BIND_AUTO_CREATE starts the
        // service if it is not running.
        Intent intent = new Intent();
        intent.setAction("com.kk.user.wxapi.WXShareService");
        intent.setPackage(getPackageName());
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        return R.layout.activity_kk_webview;
    }

    @Override
    public void findViews() {
        super.findViews();
        // JavaScript must be on for the JsBridge calls and most pages to work.
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsBridge(), "Android");
        String currentUA = webSettings.getUserAgentString();
        // Keeps the WebView's default agent string and appends the app's own agent, so the server
        // can tell requests come from this app.
        webSettings.setUserAgentString(currentUA + " " + CommonUtils.getUser_Agent(KKApplication.getApp()));
        // Every load goes to the network instead of the WebView cache, so a refresh always shows
        // fresh content.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        // Wide viewport plus overview mode makes pages that are wider than the screen start zoomed
        // out to fit its width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mSwipeRefresh.setColorSchemeResources(R.color.public_primary_color);

        mSwipeRefresh.setOnRefreshListener(this);
        mTvGymMap.setOnClickListener(clickListener);

        mWebView.setWebChromeClient(chromeClient);

        mIvShare.setOnClickListener(clickListener);
        mTvOfflineLine.setOnClickListener(clickListener);
        mTvConfirm.setOnClickListener(clickListener);
        mTvAgree.setOnClickListener(clickListener);
        mLLBottomCheck.setOnClickListener(clickListener);
        // The confirm button is usable only while the agreement box is checked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mTvConfirm.setEnabled(b);
            }
        });
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_jump_offline:
                    // Both listed tags fall through to default, so every tag opens course detail
                    // 1.
                    switch (tag) {
                        case "action_h5ad":
                        case "action_h5gym":
                        default:
                            CourseDetailActivity.startCourseDetailActivity(KKWebViewActivity.this, 1);
                            break;
                    }
                    break;
                // 右上角的分享。只适用于部分
                case R.id.iv_share :
                    switch (tag) {
                        case "sport_report" :
                            // Missing shareTitle or shareText extras fall back to string
                            // resources; the share link is shareUrl.
                            String shareTitle = getIntent().getStringExtra("shareTitle"), shareText = getIntent().getStringExtra("shareText");
                            showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "", TextUtils.isEmpty(shareTitle) ? getString(R.string.report_share_weixin_title) : shareTitle, TextUtils.isEmpty(shareText) ? getString(R.string.report_share_weixin_content) : shareText, shareUrl, 3, null);
                            break;
                    }
                    break;
                // 地图界面
                case R.id.tv_gym_map :
                    CourseMapActivity.startCourseMapActivity(KKWebViewActivity.this);
                    break;
                // 可选的协议
                case R.id.ll_bottom_check :
                    // setChecked also fires the change listener above, so the confirm button ends
                    // up enabled exactly when the box is checked.
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    mTvConfirm.setEnabled(mCheckBox.isChecked());
                    break;
                case R.id.tv_agree :
                case R.id.tv_confirm:
                    // Result for callers that used startWebViewActivityForResult; both buttons
                    // close the screen.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    // 页面标题包含中文时更新标题栏
    protected void updateTitle(WebView view, String title) {
        // Only titles with at least one Chinese character replace the bar title, so a page titled
        // with only Latin letters or a bare address keeps the title from buildTitleConfig.
        Logger.e("------title:" + title);
        if (!TextUtils.isEmpty(title) && SpannableUtils.isContainsChineseChar(title)) {
            mToolbar.setToolbarTitle(title);
        }
    }

    /**
     * Drives the pull-to-refresh spinner from load progress: at 90 or below it is switched on if
     * not already spinning, above 90 it is switched off.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 进度超过90时关闭刷新动画
            if (newProgress > 90) {
                mSwipeRefresh.setRefreshing(false);
            } else {
                if (!mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(true);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // 收到页面标题时更新标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Page titles can arrive here before the page finishes, and onPageFinished checks
            // again, so the bar follows the latest Chinese title.
            super.onReceivedTitle(view, title);
            updateTitle(view, title);
        }
    };

    /**
     * Used for every non-Taobao load; it keeps link clicks inside this WebView and records the
     * finished page for sharing.
     */
    class MainWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mTvError.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For raw HTML content any link click reloads the original HTML instead of the link
            // target; otherwise the link is loaded in the same view, and returning true tells the
            // WebView the click has been handled.
            if (!isUrl && !isTaobao) {
                mWebView.loadDataWithBaseURL(null, KKWebViewActivity.this.url, "text/html", "UTF-8", null);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // pageTitle and loadedUrl are what the action_redirect share uses.
            updateTitle(view, view.getTitle());
            pageTitle = view.getTitle();
            loadedUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // Cancelling stops the load of any page with a certificate error.
            handler.cancel();
        }
    }

    /**
     * Chosen for Taobao content; it keeps WebViewClient defaults, so titles are not re-checked at
     * finish and loadedUrl is never set.
     */
    class PlainWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A url containing "taobao" switches to the Taobao path even when the extra said
        // otherwise.
        url = getIntent().getStringExtra("url");
        if (url != null && url.contains("taobao"))
            isTaobao = true;
        Logger.i("-----kkwebview_url:" + url);
        shareUrl = getIntent().getStringExtra("share_url");
        Logger.i("------mShareUrl:" + shareUrl);
        // finish only schedules the close, so the rest of this method still runs with the empty
        // url.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Decides in onResume, onRefresh and shouldOverrideUrlLoading whether url is loaded as an
        // address or as HTML text.
        isUrl = PhoneUtils.isUrl(url);
        Logger.e(url + "-------isUrl:" + isUrl);
        if (isTaobao) {
            mWebView.setWebViewClient(new PlainWebViewClient());
        } else {
            mWebView.setWebViewClient(new MainWebViewClient());
        }

        // 进行tag处理
        applyTagViews();

        // Read before the receiver is registered, so a close broadcast arriving right away already
        // sees the right value.
        needBroadcast = getIntent().getBooleanExtra("need_broadcast", false);
        registerCloseReceiver();
    }

    private void registerCloseReceiver() {
        // Both actions are handled by closeReceiver, which onDestroy unregisters.
        Logger.e("hello_2");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com_kk_user_close_web");
        filter.addAction("com_kk_user_close_web_must");
        registerReceiver(closeReceiver, filter);
    }

    /**
     * The ordinary action closes the screen only when it was opened with need_broadcast, while the
     * "must" action always closes it.
     */
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction()))
                return;
            String action = intent.getAction();
            switch (action) {
                case "com_kk_user_close_web":
                    Logger.e("hello_");
                    //普通退出，仅在需要广播关闭时退出
                    if (needBroadcast) {
                        finish();
                    }
                    break;
                case "com_kk_user_close_web_must":
                    //必须退出
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The starting url is loaded on every resume, so coming back from another screen shows the
        // first page again rather than the page the user had moved to.
        if (isUrl || isTaobao) {
            mWebView.loadUrl(url);
        } else {
            // A null base URL means the HTML has no origin to resolve relative links against.
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }

    /**
     * Shows views that depend on the tag; only food_diet_report turns pull-to-refresh off, the
     * default case turns it on, and the other listed tags leave it as the layout set it.
     */
    private void applyTagViews() {
        switch (tag) {
            case "sport_report":
                // The share icon appears only when a share_url was passed.
                if (!TextUtils.isEmpty(shareUrl)) {
                    mIvShare.setVisibility(View.VISIBLE);
                }
                break;
            case "physical_report":
                mTvOfflineLine.setVisibility(View.VISIBLE);
                break;
            case "action_h5ad":
                mTvOfflineLine.setText(getString(R.string.offline_attend));
                mTvOfflineLine.setVisibility(View.VISIBLE);
                break;
            case "action_h5gym":
                mTvGymMap.setVisibility(View.VISIBLE);
                mTvOfflineLine.setText(getString(R.string.offline_buy_course_right_now));
                mTvOfflineLine.setVisibility(View.VISIBLE);
                break;
            case "declear_disclaimer":
                // Both disclaimer tags show the checkbox row and differ only in the confirm button
                // text.
                mLLBottomCheck.setVisibility(View.VISIBLE);
                mTvConfirm.setText(getResources().getString(R.string.web_continue_pay));
                break;
            // 用户注册，协议
            case "disclaimer_protocol":
                mLLBottomCheck.setVisibility(View.VISIBLE);
                mTvConfirm.setText(getResources().getString(R.string.web_continue_register));
                break;

            case "agreement" :
                mTvAgree.setText("同意协议");
                mTvAgree.setVisibility(View.VISIBLE);
                break;
            case "agreement_confirm" :
                mTvAgree.setText("确定");
                mTvAgree.setVisibility(View.VISIBLE);
                break;
            case "food_diet_report" :
                // rightView is the view last built by buildRightConfig during getTitleViewConfig,
                // which always runs for this tag before initData.
                if (getIntent().getBooleanExtra("show_right", false)) {
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    rightView.setVisibility(View.GONE);
                }
                // Pull-to-refresh is turned off for the diet report.
                mSwipeRefresh.setEnabled(false);
                break;
            default:
                mSwipeRefresh.setEnabled(true);
                break;
        }
    }

    /**
     * 退出的时候干净点
     */
    @Override
    protected void onDestroy() {
        try {
            // WebView teardown errors are only printed so the finally block still unregisters the
            // receiver.
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
            }
            if (mSwipeRefresh != null) {
                mSwipeRefresh.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebView = null;
            mSwipeRefresh = null;
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
            // Kills the current process by its own pid before super.onDestroy is reached.
            android.os.Process.killProcess(android.os.Process.myPid());
            super.onDestroy();
        }
    }

    /**
     * Last right-side view made by buildRightConfig; applyTagViews toggles its visibility.
     */
    private View rightView;

    protected KKAppBar.TitleViewConfig buildRightConfig(int iconRes, Object title) {
        // For a drawable or mipmap id Android returns the resource file path, so the prefix test
        // tells an icon id from a string id: R.drawable.ic_share_blank gives an ImageView,
        // R.string.report_web_right_text gives a TextView with that text.
        String resStr = getResources().getString(iconRes);
        View rightView;
        if (resStr.startsWith("res/drawable") || resStr.startsWith("res/mipmap")) {
            // 资源类
            rightView = new ImageView(this);
            ((ImageView) rightView).setImageResource(iconRes);
        } else {
            rightView = new TextView(this);
            ((TextView) rightView).setText(resStr);

        }
        // Adds 2dp of padding on every side, converted to pixels.
        rightView.setPadding(DensityUtils.dpTopx(this, 2), DensityUtils.dpTopx(this, 2), DensityUtils.dpTopx(this, 2), DensityUtils.dpTopx(this, 2));
        rightView.setClickable(true);
        rightView.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                handleRightClick(v);
            }
        });
        this.rightView = rightView;
        // An Integer title is resolved with getString and anything else is cast to String, so
        // other types throw ClassCastException; the left button calls onBackPressed directly,
        // which skips the WebView history walk done in onKeyDown.
        return new KKAppBar.TitleViewConfig(title instanceof Integer ? getString((int) title) : (String) title).setRightObject(new View[]{rightView}).setLeftOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        // Once the page is scrolled down, the refresh layout treats the child as able to scroll up
        // and leaves the gesture to the WebView; a pull refreshes only at the very top.
        return mWebView.getScrollY() > 0;
    }

    /**
     * 处理返回键事件。webview可以后退时先在页面内后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first steps back in the WebView history and closes the screen only
        // when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } 
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // For an address it reloads the page currently shown, which may differ from url; for HTML
        // text it reloads the original string.
        if (isUrl) {
            mWebView.loadUrl(mWebView.getUrl());
        } else {
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }

    /**
     * 分享界面展示
     */
    protected void showShareDialog(final Context context, View parentView, final String title,
            final String text, final String content, final String url, final int scene, final String eventId) {
        // Each target calls wxShare with 0 for friends, 1 for moments and 2 for favorites, logging
        // eventId to the analytics SDK first when it is not empty.
        ShareWindows.showShare(parentView, new ShareListener() {
            @Override
            public void shareFriends() {
                if (!TextUtils.isEmpty(eventId)) {
                    MobclickAgent.onEvent(context, eventId);
                }
                // 分享给微信好友
                try {
                    // RemoteException from the cross-process call is printed and the share is
                    // dropped.
                    shareService.wxShare(0, title, text, content, url, scene);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void shareCircle() {
                if (!TextUtils.isEmpty(eventId)) {
                    MobclickAgent.onEvent(context, eventId);
                }
                // 分享到微信朋友圈
                if (scene == 8) {
                    try {
                        shareService.wxShare(1, title, content, text, url, scene);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        shareService.wxShare(1, title, text, content, url, scene);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void shareCollect() {
                if (!TextUtils.isEmpty(eventId)) {
                    MobclickAgent.onEvent(context, eventId);
                }
                try {
                    // Uses the same argument order as the friends share.
                    shareService.wxShare(2, title, text, content, url, scene);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
