/*
 * Shows a drop-down menu with share, weight and run-record entries below an anchor view and passes
 * each tap to a DataCenterPopupListener. The content layout is inflated once in the constructor,
 * with the window sized to its content and closable from outside. showPopupWindow toggles the
 * window, and onClick maps the tapped view's id to the matching listener call. initData keeps the
 * meals entity from the index data when one is present.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.kk.user.R;
import com.kk.user.core.listener.DataCenterPopupListener;
import com.kk.user.entity.appindexv7.AppIndexV7Entity;
import com.kk.user.entity.appindexv7.AppMealEntity;

/**
 * Des：百宝袋popupWindow
 */
public class DataCenterPopupWindow extends PopupWindow implements View.OnClickListener{

    private View contentView;
    private AppMealEntity meals;
    private DataCenterPopupListener clickListener = null;

    public DataCenterPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Acts as a toggle: a call while the window is showing dismisses it instead of showing it
     * again.
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            this.showAsDropDown(v);
        } else {
            this.dismiss();
        }
    }

    /**
     * x and y shift the window from its place below the anchor, as in showAsDropDown.
     */
    public void showPopupWindow(View v, int x, int y) {
        if (!this.isShowing()) {
            this.showAsDropDown(v, x, y);
        } else {
            this.dismiss();
        }
    }

    public void initData(AppIndexV7Entity entity){
        if (entity != null && entity.getMeals() != null){
            meals = entity.getMeals();
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popup_data_center_menu, null);

        setContentView(contentView);
        /** 设置弹窗的View大小 **/
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // A focusable window takes key events, so the back key closes it; with outside touch
        // enabled, a tap elsewhere closes it too.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        /** 设置弹出窗体的背景 **/
        setBackgroundDrawable(new ColorDrawable(0));
        contentView.findViewById(R.id.tv_share).setOnClickListener(this);
        contentView.findViewById(R.id.tv_weight).setOnClickListener(this);
        contentView.findViewById(R.id.tv_run_record).setOnClickListener(this);
    }

    public void setDataCenterPopClickListener(DataCenterPopupListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The window is dismissed only after a listener call, so without a listener a tap leaves
        // it open.
        switch (view.getId()) {
            case R.id.tv_share:
                if (clickListener != null) {
                    clickListener.onShareApp(view);
                    dismiss();
                }
                break;
            case R.id.tv_weight:
                if (clickListener != null) {
                    clickListener.onClickWeight();
                    dismiss();
                }
                break;
            case R.id.tv_run_record:
                if (clickListener != null) {
                    clickListener.onRunRecord();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

}
