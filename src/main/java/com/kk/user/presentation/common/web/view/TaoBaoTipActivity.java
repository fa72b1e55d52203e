/*
 * Shows a titled hint screen, then opens the given URL in the in-app web view and closes itself.
 * The static launcher puts the tag and URL into the intent. initData reads them back and schedules
 * the launch. onDestroy cancels that launch if it has not run yet.
 */
package com.kk.user.presentation.common.web.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

public class TaoBaoTipActivity extends BaseTitleActivity {
    private String tag, url;
    private Handler handler;
    private Runnable launchRunnable;

    /**
     * These extra keys must match the ones read in initData; a missing extra arrives there as
     * null.
     */
    public static void startTaoBaoTipActivity(Context context, String tag, String url) {
        Intent intent = new Intent(context, TaoBaoTipActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.tao_bao_hint_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao_tip;
    }

    @Override
    protected void initData() {
        super.initData();
        tag = getIntent().getStringExtra("tag");
        url = getIntent().getStringExtra("url");
        // Open the web page after a five second hint
        handler = new Handler();
        launchRunnable = new Runnable() {

            @Override
            public void run() {
                KKWebViewActivity.startWebViewActivity(TaoBaoTipActivity.this, url, tag, true);
                // Finishing after starting the web view takes this hint off the back stack, so
                // Back from the page does not return here.
                finish();
            }
        };
        handler.postDelayed(launchRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing the runnable stops the delayed launch from firing after the user has left
            // the screen within the five seconds.
            handler.removeCallbacks(launchRunnable);
        }
        super.onDestroy();
    }

}
