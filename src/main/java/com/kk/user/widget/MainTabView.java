/*
 * Builds a tab in code: a vertical box with the icon over the title, centred in a FrameLayout, and
 * a small red dot view layered on top. setTextFocus switches the icon's selected state and the
 * title colour together, and setDotVisibility shows or hides the dot. The two content setters
 * return the tab, so they can be chained.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * 首页底部tab: an icon over a title, and a red dot beside the icon for unread news. The focused
 * tab shows its selected icon and the primary colour.
 */
public class MainTabView extends FrameLayout {

    private final ImageView iconView;
    private final TextView textView;
    private final View dotView;

    public MainTabView(Context context) {
        super(context);
        int pad = DensityUtils.dpTopx(context, 5);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(0, pad, 0, pad);
        iconView = new ImageView(context);
        textView = new TextView(context);
        // 11 sp, the default unit of setTextSize.
        textView.setTextSize(11);
        box.addView(iconView);
        box.addView(textView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.red));
        dotView = new View(context);
        dotView.setBackground(dot);
        dotView.setVisibility(GONE);
        int size = DensityUtils.dpTopx(context, 8);
        // Gravity centres the dot horizontally, and the 28dp left margin pushes it beside the
        // icon. Its top margin equals the box's padding, lining it up with the icon's top.
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = DensityUtils.dpTopx(context, 28);
        lp.topMargin = pad;
        addView(dotView, lp);
        // Starts unfocused, so a new tab shows the gray title and the unselected icon.
        setTextFocus(false);
    }

    public MainTabView setImageResource(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    public MainTabView setTextContent(String text) {
        textView.setText(text);
        return this;
    }

    public void setTextFocus(boolean focus) {
        // An icon drawable with a selected state, such as a selector, switches image here.
        iconView.setSelected(focus);
        textView.setTextColor(ContextCompat.getColor(getContext(),
                focus ? R.color.public_primary_color : R.color.public_text_gray));
    }

    /** View.VISIBLE or View.GONE. */
    public void setDotVisibility(int visibility) {
        dotView.setVisibility(visibility);
    }
}
