/*
 * Shows a non-cancelable message dialog with confirm and cancel buttons. Each button calls an
 * optional TwoButtonListener and then dismisses. newInstance stores the text in a static field.
 * onCreateView caches the message TextView, and initViews copies the stored text into it once
 * activityCreated is true.
 */
package com.kk.user.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;

public class MessageDialogFragment extends BaseStyledDialogFragment {



    /**
     * Because this field is static, every instance shows the latest non-empty text passed to
     * newInstance, and an empty argument keeps the earlier text.
     */
    private static String message;
    private TextView contentView = null;
    private TwoButtonListener listener = null;

    public void setTwoButtonListener(TwoButtonListener listener) {
        this.listener = listener;
    }

    public static MessageDialogFragment newInstance(String info) {
        if (!TextUtils.isEmpty(info)){
            message = info;
        }

        return new MessageDialogFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.dialog_fragment_normal_message, null, false);
        // With outside touches and back presses both disabled, the two buttons are the only way to
        // close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        contentView.findViewById(R.id.bt_ok).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.doConfirm();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.doCancel();
                }
                dismiss();
            }
        });

        this.contentView = (TextView)contentView.findViewById(R.id.tv_content);
        return contentView;
    }


    @Override
    protected void initViews() {
        if (!activityCreated)
            return;

        if (contentView != null){
            contentView.setText(message);
        }


    }

    public interface TwoButtonListener{
        void doConfirm();
        void doCancel();
    }

}
