/*
 * Builds a title bar from the view_kk_app_bar layout and fills it from a TitleViewConfig. The
 * config supplies the title text, a back control shown as text or an icon depending on its
 * resource type, and extra views for the left, centre and right containers. setCenterMenu can swap
 * the centred title for an inflated layout, and the setToolbarTitle methods change the text later.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.user.R;

/**
 * 标题栏：左侧返回控件（图标或文字）、居中标题或中间视图、右侧操作视图。
 * 自身布局 view_kk_app_bar 持有 iv_left、tv_title、iv_right，有的页面直接查找并自己控制它们。
 */
public class KKAppBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private ViewGroup llLeft;
    private ViewGroup llCenter;
    private ViewGroup llRight;
    private View centerMenu;

    public KKAppBar(Context context) {
        this(context, null);
    }

    public KKAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views directly under this RelativeLayout before the
        // lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_kk_app_bar, this, true);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llLeft = (ViewGroup) findViewById(R.id.ll_left);
        llCenter = (ViewGroup) findViewById(R.id.ll_center);
        llRight = (ViewGroup) findViewById(R.id.ll_right);
        ivLeft.setImageResource(R.drawable.ic_arrow_back);
        // 页面随滚动改变背景透明度（getBackground().mutate().setAlpha），所以总要有背景
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 按配置摆放标题栏：没有点击监听时不显示返回控件。
     */
    public void setTitleConfig(TitleViewConfig config) {
        if (config == null) {
            return; // 自己隐藏标题栏的页面不给配置
        }
        tvTitle.setText(config.title);
        View.OnClickListener left = config.leftClickListener != null ? config.leftClickListener : config.backClickListener;
        // A string resource id turns the left control into text. Any other type, such as the
        // default ic_arrow_back drawable, is shown as an icon.
        boolean word = "string".equals(getResources().getResourceTypeName(config.leftViewResId));
        if (word) {
            tvLeft.setText(config.leftViewResId);
        } else {
            ivLeft.setImageResource(config.leftViewResId);
        }
        // At most one of the two left controls is shown, and neither when no listener was given.
        tvLeft.setVisibility(left != null && word ? VISIBLE : GONE);
        ivLeft.setVisibility(left != null && !word ? VISIBLE : GONE);
        tvLeft.setOnClickListener(left);
        ivLeft.setOnClickListener(left);
        // Views are appended to whatever the containers already hold.
        addViews(llLeft, config.leftViews);
        addViews(llCenter, config.centerViews);
        // Any centre views take the place of the text title.
        tvTitle.setVisibility(config.centerViews == null ? VISIBLE : GONE);
        addViews(llRight, config.actionViews);
    }

    private static void addViews(ViewGroup parent, View[] views) {
        if (views != null) {
            for (View view : views) {
                parent.addView(view);
            }
        }
    }

    public void setToolbarTitle(String title) {
        tvTitle.setText(title);
    }

    public void setToolbarTitle(int resId) {
        tvTitle.setText(resId);
    }

    public String getToolbarTitle() {
        return tvTitle.getText().toString();
    }

    /**
     * 用一个布局替换居中标题，如公告页的两个切换标签
     */
    public void setCenterMenu(Context context, int layoutId) {
        // Inflating against llCenter without attaching gives the menu llCenter's layout params.
        // Earlier centre views are then removed before it is added.
        centerMenu = LayoutInflater.from(context).inflate(layoutId, llCenter, false);
        llCenter.removeAllViews();
        llCenter.addView(centerMenu);
        tvTitle.setVisibility(GONE);
    }

    /**
     * Returns null until setCenterMenu has been called.
     */
    public View getCenterMenu() {
        return centerMenu;
    }

    /**
     * 标题栏的配置，由各页面的 getTitleViewConfig 给出
     */
    public static class TitleViewConfig {
        public String title;
        /** 左侧控件的图标，或一个字符串资源（显示为文字） */
        private int leftViewResId = R.drawable.ic_arrow_back;
        private View[] leftViews;
        private View[] centerViews;
        /** 右侧的操作视图 */
        public View[] actionViews;
        /** 左侧控件的点击；未设置时用 backClickListener（默认的返回） */
        public View.OnClickListener leftClickListener;
        public View.OnClickListener backClickListener;

        public TitleViewConfig() {
        }

        public TitleViewConfig(String title) {
            this.title = title;
        }

        public TitleViewConfig setLeftViewResId(int resId) {
            leftViewResId = resId;
            return this;
        }

        public TitleViewConfig setLeftOnClickListener(View.OnClickListener listener) {
            leftClickListener = listener;
            return this;
        }

        public TitleViewConfig setLeftViews(View[] views) {
            leftViews = views;
            return this;
        }

        public TitleViewConfig setCenterViews(View[] views) {
            centerViews = views;
            return this;
        }

        /**
         * @param right 一个 View 或 View[]
         */
        public TitleViewConfig setRightObject(Object right) {
            // A single View is wrapped in a one-element array and null stays null. Any other type
            // fails the cast with ClassCastException.
            actionViews = right instanceof View ? new View[]{(View) right} : (View[]) right;
            return this;
        }
    }
}
