/*
 * Configures a WebView at construction: DOM storage and the database API are enabled and both
 * scroll bars are hidden. All other settings keep WebView's defaults.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web page view: local storage on for the H5 pages (store, games, agreements), and no
 * scroll bars. The screen adds JavaScript, the user agent and its clients.
 */
public class KKWebView extends WebView {

    public KKWebView(Context context) {
        this(context, null);
    }

    public KKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
