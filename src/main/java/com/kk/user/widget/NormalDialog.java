/*
 * The Builder collects the texts and callback, and the dialog reads them only in onCreate, when
 * dialog_normal is set and bound. Empty texts change the layout. No title hides the title view,
 * and no confirm text keeps the layout's own button text. No cancel text hides the cancel button
 * and the divider between the buttons.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;

import butterknife.ButterKnife;

/**
 * 标题、内容与左（取消）右（确认）两个按钮的提示框：NormalDialog.with(context).setTitle(..)...create().show()。
 * 任一按钮先关闭弹框，再回调 ActionCallback 的对应一侧。没有取消文字时只留确认按钮。
 */
public class NormalDialog extends Dialog {

    TextView mTvTitle;
    EditText mEtInputMessage;
    Button mBtnCancel;
    View mIvDividerVer;
    Button mBtnConfirm;
    TextView mTvContent;

    private final Builder builder;

    private NormalDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String cancel;
        private String confirm;
        private ActionCallback callback;

        /**
         * The constructor is private, so Builders come only from with().
         */
        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setOnclickListener(ActionCallback callback) {
            this.callback = callback;
            return this;
        }

        public NormalDialog create() {
            return new NormalDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        ButterKnife.bind(this);
        mTvTitle.setText(builder.title);
        mTvTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        mTvContent.setText(builder.content);
        if (!TextUtils.isEmpty(builder.confirm)) {
            mBtnConfirm.setText(builder.confirm);
        }
        if (TextUtils.isEmpty(builder.cancel)) {
            mBtnCancel.setVisibility(View.GONE);
            mIvDividerVer.setVisibility(View.GONE);
        } else {
            mBtnCancel.setText(builder.cancel);
        }
        KKClickListener listener = new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The dialog closes before the callback runs, and it closes even when no callback
                // was set.
                dismiss();
                if (builder.callback == null) {
                    return;
                }
                // Only the cancel button maps to the left callback. Any other view calls the right
                // one.
                if (v == mBtnCancel) {
                    builder.callback.onLeftClick();
                } else {
                    builder.callback.onRightClick();
                }
            }
        };
        mBtnCancel.setOnClickListener(listener);
        mBtnConfirm.setOnClickListener(listener);
    }
}
