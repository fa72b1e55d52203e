/*
 * Wraps each content view in a vertical LinearLayout headed by one KKAppBar and a one-pixel
 * divider, both made lazily by createToolbar. Both setContentView overloads build that root
 * through buildTitledRoot, which moves the bar and divider out of any earlier root.
 */
package com.kk.user.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kk.user.widget.KKAppBar;

/**
 * 带标题栏的基类activity：内容放在 KKAppBar 下面，标题栏按 getTitleViewConfig 配置。
 * The bar is configured when the content is first set (for a layout id, before findViews), and it
 * is kept when a screen sets another content view itself.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected KKAppBar mToolbar;
    /** The line under the title bar. */
    protected View mSplitLine;

    /**
     * Title-bar back: the same as the back key, so screens that override onBackPressed behave
     * alike for both.
     */
    protected View.OnClickListener mBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = buildTitledRoot();
        // attachToRoot is true, so the layout goes under the bar with its XML layout params
        // resolved against the LinearLayout.
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = buildTitledRoot();
        // A view given directly fills the rest of the root, and any layout params it carried are
        // replaced.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
    }

    /**
     * A screen that builds its content in findViews (layout id 0) reaches the bar there first.
     */
    @Override
    protected void findViews() {
        super.findViews();
        createToolbar();
    }

    private void createToolbar() {
        // getTitleViewConfig is called only here, and only once, normally during onCreate's
        // setContentView, so it must not rely on fields set in findViews or initData.
        if (mToolbar == null) {
            mToolbar = new KKAppBar(this);
            mToolbar.setTitleConfig(getTitleViewConfig());
            mSplitLine = new View(this);
            // Opaque light grey.
            mSplitLine.setBackgroundColor(0xFFE0E0E0);
        }
    }

    private LinearLayout buildTitledRoot() {
        createToolbar();
        // A view can have only one parent, so adding the bar again without removing it would throw
        // IllegalStateException; the bar and divider are always attached together.
        if (mToolbar.getParent() != null) {
            ((ViewGroup) mToolbar.getParent()).removeView(mToolbar);
            ((ViewGroup) mSplitLine.getParent()).removeView(mSplitLine);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mSplitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return root;
    }

    /**
     * 构建默认的标题栏：标题和返回
     */
    public KKAppBar.TitleViewConfig buildDefaultConfig(String title) {
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig(title);
        config.backClickListener = mBackOnClickListener;
        return config;
    }

    public abstract KKAppBar.TitleViewConfig getTitleViewConfig();
}
