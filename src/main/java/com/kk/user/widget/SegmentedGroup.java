/*
 * Restyles the RadioButtons declared inside it once inflation finishes. Each one gets a two-state
 * rounded background, no radio circle, centred text and a text colour that flips with the checked
 * state. The RadioGroup's single-selection behaviour is left unchanged, and buttons added in code
 * later are not styled.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * 分段选择器: its RadioButtons drawn as one row of joined segments, outlined in the primary
 * colour; the checked segment is filled with it and its text turns white.
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int tint = ContextCompat.getColor(getContext(), R.color.public_primary_color);
        float r = DensityUtils.dpTopx(getContext(), 4);
        int stroke = DensityUtils.dpTopx(getContext(), 1);
        // count covers every child, so a first or last child that is not a RadioButton still takes
        // the index that decides the rounding.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            // outer corners rounded: left of the first segment, right of the last
            float left = i == 0 ? r : 0;
            float right = i == count - 1 ? r : 0;
            // GradientDrawable radii come in x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so left fills the first and last pairs and right the middle two.
            float[] radii = {left, left, right, right, right, right, left, left};
            StateListDrawable background = new StateListDrawable();
            // The checked state must be added before the empty state: a StateListDrawable picks
            // the first entry that matches, and the empty set matches everything.
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, tint, tint, stroke));
            background.addState(new int[]{}, segment(radii, Color.WHITE, tint, stroke));
            RadioButton button = (RadioButton) child;
            button.setBackground(background);
            // A transparent drawable hides the radio circle while the whole segment stays
            // clickable.
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setGravity(Gravity.CENTER);
            // Checked gives white text on the filled segment; otherwise the text is in the primary
            // colour on white.
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, tint}));
        }
    }

    /**
     * Builds one segment shape: fill colour, an outline of stroke px in line colour, and the given
     * corners.
     */
    private static GradientDrawable segment(float[] radii, int fill, int line, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fill);
        drawable.setStroke(stroke, line);
        return drawable;
    }
}
