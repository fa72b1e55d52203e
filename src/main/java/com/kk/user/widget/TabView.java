/*
 * A bottom-tab item that inflates item_bottom_tab into itself and exposes setters for its title
 * text and color, the layout params of an inner layout, and the height of a bottom line view. Only
 * the single-argument constructor inflates the layout and looks up the children. Each setter
 * depends on those looked-up fields, so the setters need an instance built through
 * TabView(Context).
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.user.R;

/**
 * 底部tabitem
 */

public class TabView extends RelativeLayout {

    private TextView titleView;

    private Context context;
    private View bottomLineView;
    private RelativeLayout paramLayout;


    /**
     * This constructor inflates nothing and leaves context, titleView, paramLayout and
     * bottomLineView unset.
     */
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TabView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, this, true);
        titleView = (TextView) findViewById(R.id.title);
        paramLayout = (RelativeLayout) findViewById(R.id.rl_param);
        bottomLineView = findViewById(R.id.line_bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }


    public void setTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setLayoutParam(RelativeLayout.LayoutParams params) {
        this.paramLayout.setLayoutParams(params);
    }

    public void setBottomLineHeight(int height) {
        // The cast needs the line's parent to be a RelativeLayout. The width is reset to
        // MATCH_PARENT together with each new height.
        LayoutParams params = (LayoutParams) bottomLineView.getLayoutParams();
        params.height = height;
        params.width = LayoutParams.MATCH_PARENT;
        bottomLineView.setLayoutParams(params);
    }
}
