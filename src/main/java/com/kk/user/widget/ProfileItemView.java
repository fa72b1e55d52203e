/*
 * Builds a settings row in code: a vertical LinearLayout holding a 1px divider and a horizontal
 * row. In that row the title takes all spare width and a grey value wraps its text. Callers change
 * only the title, the value and the divider's visibility, through the three setters.
 */
package com.kk.user.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * One settings row: a title on the left, its value on the right, and an optional divider line
 * above (hidden until setTopDividerVisible(true)).
 */
public class ProfileItemView extends LinearLayout {

    private final View topDivider;
    private final TextView titleView;
    private final TextView contentView;

    public ProfileItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        topDivider = new View(context);
        topDivider.setBackgroundColor(0xFFE5E5E5);
        // GONE rather than INVISIBLE, so a hidden divider takes no height.
        topDivider.setVisibility(GONE);
        addView(topDivider, LayoutParams.MATCH_PARENT, 1);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 15dp on every side, converted to pixels for this screen.
        int padding = DensityUtils.dpTopx(context, 15);
        row.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(15);
        // Width 0 with weight 1 lets the title fill whatever the value leaves, which pushes the
        // value to the right edge.
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentView = new TextView(context);
        contentView.setTextSize(14);
        contentView.setTextColor(getResources().getColor(R.color.public_text_gray));
        row.addView(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
