/*
 * Shows a loading dialog with one text line whose message can be changed while it is showing. The
 * first message travels in the fragment arguments, so it survives the framework recreating the
 * fragment. onCreateDialog inflates the layout into an AlertDialog with the loading style, and
 * onStart widens the window. setMessage hands new text to a Handler, which sets it on the message
 * view once the dialog exists.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.kk.user.R;

import java.lang.ref.WeakReference;

/**
 * Des：加载中的dialog弹窗
 */

public class LoadingDialogFragment extends DialogFragment {

    private String message;
    private TextView messageView;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * setMessage may be called from another thread while the text is still set on that one.
     */
    private LoadingHandler handler = new LoadingHandler(this);

    public static LoadingDialogFragment createDialogFragment(String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("key_message", message);//传递标题
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getArguments().getString("key_message");//接收标题
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.LoadingDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);

        messageView = (TextView) view.findViewById(R.id.tv_msg);
        messageView.setText(message);
        alertDialog.setView(view);
        return alertDialog.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        //Control the size of the Dialog
        int width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.8);
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
    }

    public void setMessage(String message) {
        Message msg = handler.obtainMessage();
        msg.obj = message;
        handler.sendMessage(msg);
    }

    class LoadingHandler extends Handler {
        private final WeakReference<LoadingDialogFragment> fragmentRef;

        public LoadingHandler(LoadingDialogFragment fragment) {
            this.fragmentRef = new WeakReference<LoadingDialogFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingDialogFragment fragment = fragmentRef.get();
            // messageView is set in onCreateDialog: a message that comes before the dialog shows
            // is passed over, and the next one shows.
            if (fragment != null && messageView != null) {
                // String.valueOf turns a null message into the text "null".
                messageView.setText(String.valueOf(msg.obj));
            }
        }
    }
}
