/*
 * Shows an AlertDialog inside a DialogFragment, built either from plain constructor arguments or
 * from a ready AlertBuilder. The field constructors store the title, message, list items, button
 * texts, icon, cancel flag and one DialogClickListener, and onCreateDialog copies them into a new
 * AlertBuilder. The builder constructor hands its builder over directly. AlertBuilder.create()
 * turns the settings into an AlertDialog.Builder, adds each part only when it is set, and routes
 * item, positive and negative clicks to the one listener.
 */
package com.kk.user.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.kk.user.core.listener.DialogClickListener;

import java.lang.ref.WeakReference;

/**
 * Des：弹窗
 */
@SuppressLint("ValidFragment")
public class AlertDialogFragment extends DialogFragment {

    /**
     * State is kept in fields, not arguments, so a fragment the framework recreates through the
     * no-argument constructor has lost it.
     */
    private AlertBuilder builder;
    /**
     * Copies of the constructor arguments, read only by onCreateDialog when no builder was given;
     * an iconId of -1 means no icon.
     */
    private int iconId;
    private String title;
    private String message;
    private String[] items;
    private String positiveText;
    private String negativeText;
    private boolean cancelable;
    private DialogClickListener clickListener;

    /**
     * For the framework's recreation only: the fields are gone, so the dialog is empty and can be
     * cancelled.
     */
    public AlertDialogFragment() {
        this(-1, null, null, null, null, null, true, null);
    }

    /**
     * 具备两个按钮的弹窗
     *
     * @param title
     * @param message
     * @param postive
     * @param nagetive
     * @param clickListener
     */
    public AlertDialogFragment(String title, String message, String postive, String nagetive, boolean cancelable, DialogClickListener clickListener) {
        // Passes -1 for the icon and null items, so the dialog shows at most a title, a message
        // and two buttons.
        this(-1, title, message, null, postive, nagetive, cancelable, clickListener);
    }

    /**
     * @param title
     * @param message
     * @param items
     * @param clickListener
     */
    public AlertDialogFragment(String title, String message, String[] items, String postive, String nagetive, boolean cancelable, DialogClickListener clickListener) {
        this(-1, title, message, items, postive, nagetive, cancelable, clickListener);
    }

    /**
     * @param iconId
     * @param title
     * @param message
     * @param items
     * @param postive
     * @param nagetive
     * @param cancelable
     * @param clickListener
     */
    public AlertDialogFragment(int iconId, String title, String message, String[] items, String postive, String nagetive, boolean cancelable, DialogClickListener clickListener) {
        // Only stores the values; nothing is built until onCreateDialog, when the hosting activity
        // is known.
        this.iconId = iconId;
        this.title = title;
        this.message = message;
        this.items = items;
        this.positiveText = postive;
        this.negativeText = nagetive;
        this.cancelable = cancelable;
        this.clickListener = clickListener;
    }

    /**
     * 通过自定义建造者来生成我们想要的弹窗
     *
     * @param builder
     */
    public AlertDialogFragment(AlertBuilder builder) {
        // The builder's cancel flag is read once here and applied to the fragment;
        // AlertBuilder.create() never uses it, so changing it on the builder afterwards has no
        // effect.
        this.builder = builder;
        setCancelable(builder.cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The field constructors leave builder null, so the builder is assembled here, where
        // getActivity() can supply the context; it is then kept, so a second call on the same
        // instance reuses it.
        if (builder == null) {
            builder = new AlertBuilder(getActivity());
            builder.setIconId(iconId);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setItems(items);
            builder.setPostive(positiveText);
            builder.setNagtive(negativeText);
            builder.setOnClickListener(clickListener);
            // DialogFragment applies its own cancelable flag to the dialog it shows, so this call,
            // not the AlertDialog.Builder, decides whether the dialog can be cancelled.
            setCancelable(cancelable);
        }
        return builder.create();
    }

    /**
     * AlertDialog的自定义建造者
     */
    public static class AlertBuilder {

        /**
         * Held weakly so a kept builder does not keep the activity alive; the setters that take a
         * resource id and create() read it.
         */
        private WeakReference<Activity> activityRef;
        /**
         * -1 marks both icon and style as unset; create() then skips setIcon and uses the default
         * dialog theme.
         */
        private int iconId = -1;
        private int style = -1;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private String[] items;

        /**
         * Either an Integer layout id or a View; create() ignores any other type.
         */
        private Object customView;
        private boolean cancelable = true;
        private DialogClickListener clickListener;

        public AlertBuilder(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        public AlertBuilder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public AlertBuilder setStyle(@StyleRes int resId) {
            this.style = resId;
            return this;
        }

        public AlertBuilder setView(Object customView) {
            this.customView = customView;
            return this;
        }

        /**
         * 设置弹窗的提示标题
         *
         * @param title 可传入资源文件或字符串
         * @return
         */
        public AlertBuilder setTitle(Object title) {
            // A String is used as is and an Integer is resolved as a string resource right away;
            // null or any other type leaves the earlier title in place.
            if (title instanceof String) {
                this.title = (String) title;
            }
            if (title instanceof Integer) {
                this.title = activityRef.get().getString((Integer) title);
            }
            return this;
        }

        /**
         * 设置弹窗的消息
         *
         * @param message 可传入资源文件或字符串
         * @return
         */
        public AlertBuilder setMessage(Object message) {
            if (message instanceof String) {
                this.message = (String) message;
            }
            if (message instanceof Integer) {
                this.message = activityRef.get().getString((Integer) message);
            }
            return this;
        }

        /**
         * 设置弹窗的肯定按钮提示
         *
         * @param postive 可传入资源文件或字符串
         * @return
         */
        public AlertBuilder setPostive(Object postive) {
            // Same String or Integer rule as setTitle; empty text later means no positive button
            // at all.
            if (postive instanceof String) {
                this.positiveText = (String) postive;
            }
            if (postive instanceof Integer) {
                this.positiveText = activityRef.get().getString((Integer) postive);
            }
            return this;
        }

        /**
         * 设置弹窗的否定按钮提示
         *
         * @param nagetive 可传入资源文件或字符串
         * @return
         */
        public AlertBuilder setNagtive(Object nagetive) {
            if (nagetive instanceof String) {
                this.negativeText = (String) nagetive;
            }
            if (nagetive instanceof Integer) {
                this.negativeText = activityRef.get().getString((Integer) nagetive);
            }
            return this;
        }

        /**
         * 设置弹窗的条目
         *
         * @param items
         * @return
         */
        public AlertBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /**
         * 设置弹窗是否可以通过点击返回键取消
         *
         * @param cancelable
         * @return
         */
        public AlertBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置弹窗的点击事件
         *
         * @param clickListener
         * @return
         */
        public AlertBuilder setOnClickListener(DialogClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * 生成最终的弹窗
         *
         * @return
         */
        public AlertDialog create() {

            // If the activity has already been collected, no dialog is built and null is returned.
            Activity parentActivity = activityRef.get();
            if (parentActivity != null) {
                AlertDialog.Builder dialogBuilder = null;
                if (style != -1) {
                    dialogBuilder = new AlertDialog.Builder(parentActivity, style);
                } else {
                    dialogBuilder = new AlertDialog.Builder(parentActivity);
                }

                if (iconId != -1) {
                    dialogBuilder.setIcon(iconId);
                }

                if (customView != null) {
                    if (customView instanceof Integer) {
                        dialogBuilder.setView((int) customView);
                    }
                    if (customView instanceof View) {
                        dialogBuilder.setView((View) customView);
                    }
                }

                // TextUtils.isEmpty treats null and "" alike, so an unset or empty title, message
                // or button text is simply left off the dialog.
                if (!TextUtils.isEmpty(title)) {
                    dialogBuilder.setTitle(title);
                }

                if (!TextUtils.isEmpty(message)) {
                    dialogBuilder.setMessage(message);
                }

                if (items != null && items.length != 0) {
                    // which is the tapped row's index in items, for example 1 for the second
                    // entry; without a listener the tap only closes the dialog.
                    dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (clickListener != null) {
                                clickListener.onItemClick(dialog, which);
                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(positiveText)) {
                    // Positive and negative clicks go to separate listener methods, and the dialog
                    // closes after either button.
                    dialogBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (clickListener != null) {
                                clickListener.onPostiveClick(dialog, which);
                            }
                        }
                    });
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    dialogBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (clickListener != null) {
                                clickListener.onNagetiveClick(dialog, which);
                            }
                        }
                    });
                }

                AlertDialog alertDialog = dialogBuilder.create();
                return alertDialog;
            }
            return null;
        }
    }
}
