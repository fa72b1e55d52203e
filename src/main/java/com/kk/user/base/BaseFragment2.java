/*
 * Adds an app bar to BaseFragment: after view binding it finds the toolbar by R.id.kk_toolbar and
 * applies the subclass's title config, and it reports page start and end to Umeng analytics using
 * the toolbar title.
 */
package com.kk.user.base;

import android.view.View;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 兼容kkappbar的基类fragment
 * 1.app bar 赋值
 * 2.页面统计
 */

public abstract class BaseFragment2 extends BaseFragment {

    protected KKAppBar appBar;

    @Override
    protected void initView() {
        super.initView();
        // The layout must contain kk_toolbar, otherwise setTitleConfig throws a
        // NullPointerException.
        appBar = (KKAppBar) findView(R.id.kk_toolbar);
        appBar.setTitleConfig(getTitleViewConfig());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(appBar.getToolbarTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(appBar.getToolbarTitle());
    }

    /**
     * 构建默认的app bar
     */
    public KKAppBar.TitleViewConfig buildDefaultConfig(String title) {
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig(title);
        // Back navigation finishes the hosting activity.
        config.backClickListener = backClickListener;
        return config;
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    public abstract KKAppBar.TitleViewConfig getTitleViewConfig();
}
