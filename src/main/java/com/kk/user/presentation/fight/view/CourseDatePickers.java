/*
 * A FrameLayout that inflates the date_pickers layout into itself, binds its two title TextViews,
 * and lets a caller set both titles and place it with pixel margins inside a RelativeLayout.
 */
package com.kk.user.presentation.fight.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;

public class CourseDatePickers extends FrameLayout {

    @BindView(R.id.date_title1)
    TextView dateTitle1;
    @BindView(R.id.date_title2)
    TextView dateTitle2;

    public CourseDatePickers(@NonNull Context context) {
        super(context);
        initDatePickers();
    }

    public CourseDatePickers(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDatePickers();
    }

    /**
     * Both constructors call this. Inflating with this as root attaches the layout's views as
     * children, and the bind must come after the inflate so the title ids can be found.
     */
    public void initDatePickers() {
        LinearLayout.inflate(getContext(), R.layout.date_pickers, this);
        ButterKnife.bind(this);
    }

    public void setDateTitle1(String dateTitle1) {
        this.dateTitle1.setText(dateTitle1);
    }

    public void setDateTitle2(String dateTitle2) {
        this.dateTitle2.setText(dateTitle2);
    }

    /**
     * This builds RelativeLayout parameters, so the parent must be a RelativeLayout. For example,
     * (40, 120) places the view 40 px below the parent's top and 120 px from its left edge, sized
     * to wrap its content, and makes it visible.
     */
    public void setLayoutParams(int topMaring, int leftMaring) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMaring;
        layoutParams.leftMargin = leftMaring;
        this.setLayoutParams(layoutParams);
        this.setVisibility(VISIBLE);
    }
}
