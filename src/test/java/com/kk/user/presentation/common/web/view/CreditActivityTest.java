/*
 * Opens CreditActivity with a page URL and the two bar colors. It checks that the WebView loads
 * the URL, and then drives the page's WebViewClient with the two link markers. A "dbnewopen" link
 * opens another CreditActivity with the marker replaced by "none" and the colors passed on. A
 * "dbbackrefresh" link finishes this one with RESULT_OK and the rewritten URL.
 */
package com.kk.user.presentation.common.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mall page opened in its own window, as the gift exchange page opens a "dbnewopen" link. */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

    @Test
    public void loadsThePageAndFollowsTheMallsWindowLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class);
        intent.putExtra("navColor", "#0acbc1");
        intent.putExtra("titleColor", "#ffffff");
        intent.putExtra("url", "https://mall.example/chome/detail?x=none");
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the URL handed to loadUrl, which must be the "url" extra unchanged.
        assertEquals("https://mall.example/chome/detail?x=none", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client is called directly, the way the WebView calls it when the page follows a
        // link.
        client.shouldOverrideUrlLoading(webView, "https://mall.example/order?dbnewopen");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mall.example/order?none", opened.getStringExtra("url"));
        // The colors are copied to the new window so it looks the same.
        assertEquals("#0acbc1", opened.getStringExtra("navColor"));

        client.shouldOverrideUrlLoading(webView, "https://mall.example/chome/index?dbbackrefresh");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The URL goes back with the result, with "dbbackrefresh" replaced by "none".
        assertEquals("https://mall.example/chome/index?none", shadowOf(activity).getResultIntent().getStringExtra("url"));
    }
}
