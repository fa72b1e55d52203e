/*
 * Screen for the recommend-game layout with a custom title bar. The left action uses the
 * R.string.complete label and the right side holds a 跳过 text view. Both click handlers only show a
 * toast with their own label.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

public class RecommendGameActivity extends BaseTitleActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_game;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The right view is built in code and passed to setRightObject as a one-element View
        // array. setTextSize(14) is in sp, while the padding of 10 is in raw pixels.
        TextView mRightView = new TextView(this);
        mRightView.setTextColor(getResources().getColor(R.color.public_status_bar_text_color));
        mRightView.setTextSize(14);
        mRightView.setText("跳过");
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("跳过");
            }
        });
        mRightView.setPadding(10, 10, 10, 10);
        KKAppBar.TitleViewConfig mTitleViewConfig = new KKAppBar.TitleViewConfig("").setLeftViewResId(R.string.complete)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("完成");
                    }
                }).setRightObject(new View[]{mRightView});

        return mTitleViewConfig;
    }
}
