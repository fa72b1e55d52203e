/*
 * Keeps one button's settings until SwipeMenuLayout calls createView, which turns them into a
 * centred TextView. The width is read on its own to size that button and to add to the row's total
 * menu width.
 */
package com.kk.user.widget.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 侧滑菜单按钮: a titled button of a set width (px) and background.
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private int titleSize;
    private int titleColor;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * SwipeMenuLayout uses this as the button's exact width, so a width never set (0) gives an
     * invisible button.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /** The button as shown. */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(title);
        // A size of zero or less, the default when setTitleSize is never called, keeps the
        // TextView's own text size.
        if (titleSize > 0) {
            view.setTextSize(titleSize);
        }
        // titleColor starts at 0, which as an ARGB colour is fully transparent, so a title needs a
        // colour set to be seen.
        view.setTextColor(titleColor);
        view.setBackground(background);
        return view;
    }
}
