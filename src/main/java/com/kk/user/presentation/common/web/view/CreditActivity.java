/*
 * Hosts a WebView with JavaScript and DOM storage enabled, under a title bar coloured from the
 * Intent. Every link goes through handleUrl. handleUrl dials tel: links and hands other non-web
 * schemes to the system. In web links it treats the marker words as window commands. Windows chain
 * through startActivityForResult. When a child window closes, the parent loads the link it handed
 * back, or reloads its page if none. The back key walks WebView history before closing the window.
 */
package com.kk.user.presentation.common.web.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;

/**
 * A page of the credit mall (兑吧) opened in a window of its own ("url"), under a title bar coloured
 * "navColor" with its text in "titleColor". Links the mall marks "dbnewopen" open one more such
 * window; "dbbackrefresh" closes this one and gives its opener the link to load as "url"; "dbback"
 * just closes it, and the opener then refreshes its page.
 */
public class CreditActivity extends BaseActivity {
    private WebView mWebView;
    private TextView mTvTitle;
    /**
     * Kept so windows opened by dbnewopen get the same colours.
     */
    private String navColor;
    private String titleColor;

    /**
     * What the mall page asks of the app: log in, copy a code, refresh part of a page.
     */
    public interface CreditActionListener {
        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String credits);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void findViews() {
        super.findViews();
        navColor = getIntent().getStringExtra("navColor");
        titleColor = getIntent().getStringExtra("titleColor");
        mWebView = (WebView) findViewById(R.id.webView);
        mTvTitle = (TextView) findViewById(R.id.tv_credit_title);
        TextView back = (TextView) findViewById(R.id.tv_credit_back);
        // A missing or unreadable colour falls back, the bar to #0acbc1 and the texts to white.
        findViewById(R.id.rl_credit_title).setBackgroundColor(parseColor(navColor, Color.parseColor("#0acbc1")));
        mTvTitle.setTextColor(parseColor(titleColor, Color.WHITE));
        back.setTextColor(parseColor(titleColor, Color.WHITE));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The bar title follows each page's document title.
                mTvTitle.setText(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // handleUrl returns true for every link, so the WebView never loads on its own;
                // plain web links are loaded explicitly in the last branch.
                return handleUrl(url);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    private static int parseColor(String color, int fallback) {
        // Color.parseColor throws on a null or unreadable string, and catching RuntimeException
        // covers both cases.
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        // Scheme checks run before marker checks; dbbackrefresh is tested before dbback because
        // any link containing dbbackrefresh also contains dbback.
        if (url.startsWith("tel:")) {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
            } catch (ActivityNotFoundException e) {
                // no app for this link
            }
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Any other non-http(s) scheme goes to whatever app claims it; with none installed the
            // link is ignored.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // no app for this link
            }
        } else if (url.contains("dbnewopen")) {
            Intent intent = new Intent(this, CreditActivity.class);
            intent.putExtra("navColor", navColor);
            intent.putExtra("titleColor", titleColor);
            // Every occurrence of the marker is replaced by none in the link the child loads, e.g.
            // a link ending in ?x=dbnewopen opens with ?x=none.
            intent.putExtra("url", url.replace("dbnewopen", "none"));
            // The request code is not checked in onActivityResult; any returning child window
            // triggers the load or reload there.
            startActivityForResult(intent, 100);
        } else if (url.contains("dbbackrefresh")) {
            // The link is handed back with its marker replaced by none, and the parent's
            // onActivityResult loads it.
            setResult(RESULT_OK, new Intent().putExtra("url", url.replace("dbbackrefresh", "none")));
            finish();
        } else if (url.contains("dbback")) {
            finish();
        } else {
            // Plain web links load in this same window and add to its back history.
            mWebView.loadUrl(url);
        }
        return true;
    }

    /**
     * A window opened from this one may hand back a link to load; otherwise this page reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a url reloads the current page; this covers a plain dbback, the back
        // key and a cancelled child, since all of these return no data.
        if (data != null && data.getStringExtra("url") != null) {
            mWebView.loadUrl(data.getStringExtra("url"));
        } else {
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages loaded in this window before closing it.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
