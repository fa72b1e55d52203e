/*
 * Shows a drop-down menu of six entries below an anchor view and forwards each tap to a
 * DataCenterPopupListener, the same listener type DataCenterPopupWindow uses. The constructor
 * keeps the context, inflates the menu layout and configures the window. showPopupWindow toggles
 * it, and onClick maps each entry's id to one listener method before dismissing. initData keeps
 * the meals entity from the index data when one is present.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.kk.user.R;
import com.kk.user.core.listener.DataCenterPopupListener;
import com.kk.user.entity.appindexv7.AppIndexV7Entity;
import com.kk.user.entity.appindexv7.AppMealEntity;

/**
 * Des：首页菜单popupWindow
 */
public class MainPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View contentView;
    private AppMealEntity meals;
    private DataCenterPopupListener clickListener = null;

    /**
     * Uses PopupWindow's no-argument constructor, so the context is kept here for inflating the
     * layout in initView.
     */
    public MainPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Toggle: a call while showing dismisses the window.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAsDropDown(view);
        } else {
            this.dismiss();
        }
    }

    /**
     * x and y offset the window from its default spot below the anchor.
     */
    public void showPopupWindow(View view, int x, int y) {
        if (!this.isShowing()) {
            this.showAsDropDown(view, x, y);
        } else {
            this.dismiss();
        }
    }

    public void initData(AppIndexV7Entity entity){
        if (entity != null && entity.getMeals() != null){
            meals = entity.getMeals();
        }
    }

    private void initView() {
        contentView = LinearLayout.inflate(context, R.layout.view_popup_kk_main_menu, null);
        setContentView(contentView);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable means the back key or a tap outside the menu closes it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        /* 设置弹出窗体的背景 */
        setBackgroundDrawable(new ColorDrawable(0));
        // Every entry routes to this class's onClick, which tells them apart by view id.
        contentView.findViewById(R.id.ll_scan).setOnClickListener(this);
        contentView.findViewById(R.id.ll_weight).setOnClickListener(this);
        contentView.findViewById(R.id.ll_alarm).setOnClickListener(this);
        contentView.findViewById(R.id.ll_exchange_course).setOnClickListener(this);
        contentView.findViewById(R.id.ll_share).setOnClickListener(this);
        contentView.findViewById(R.id.ll_device).setOnClickListener(this);
    }

    public void setMainPopClickListener(DataCenterPopupListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Entries dismiss the menu only when a listener is set; an id not in the switch is
        // ignored.
        switch (view.getId()) {
            case R.id.ll_scan:
                if (clickListener != null) {
                    clickListener.onScanQRCode();
                    dismiss();
                }
                break;
            case R.id.ll_weight:
                if (clickListener != null) {
                    clickListener.onClickWeight();
                    dismiss();
                }
                break;
            case R.id.ll_alarm:
                if (clickListener != null) {
                    clickListener.onClickAlarm();
                    dismiss();
                }
                break;
            case R.id.ll_exchange_course:
                if (clickListener != null) {
                    clickListener.onClickExchange();
                    dismiss();
                }
                break;
            case R.id.ll_share:
                if (clickListener != null) {
                    // Share is the only entry that passes the tapped view to the listener.
                    clickListener.onShareApp(view);
                    dismiss();
                }
                break;
            case R.id.ll_device:
                if (clickListener != null) {
                    clickListener.onGoMyEquip();
                    dismiss();
                }
                break;
        }
    }

}
