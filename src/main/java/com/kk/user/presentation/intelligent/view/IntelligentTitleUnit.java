/*
 * A title cell built from an icon and a label. Each constructor inflates the layout into this view
 * and binds the two children. The setters pass an image URL to ImageLoader and text to the label.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;

/**
 * 添加智能排课的标题栏的单元
 */
public class IntelligentTitleUnit extends LinearLayout {
    @BindView(R.id.unit_title_icon)
    ImageView unitTitleIcon;
    @BindView(R.id.unit_title_text)
    TextView unitTitleText;

    public IntelligentTitleUnit(@NonNull Context context) {
        super(context);
        initIntelligentTitleUnit();
    }

    public IntelligentTitleUnit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIntelligentTitleUnit();
    }

    /**
     * Inflating must come before binding, because ButterKnife looks up the ids among the inflated
     * children.
     */
    public void initIntelligentTitleUnit() {
        inflate(getContext(), R.layout.item_intelligent_title_unit, this);
        ButterKnife.bind(this);
    }

    public void setUnitTitleIcon(String imageUrl) {
        // The loading is done by ImageLoader with this view's context and its icon view as the
        // target.
        ImageLoader.loadNormalImage(getContext(), imageUrl, -1, unitTitleIcon);
    }

    public void setUnitTitleText(String text) {
        unitTitleText.setText(text);
    }
}
