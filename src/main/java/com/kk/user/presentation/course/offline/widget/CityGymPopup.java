/*
 * The constructor builds the choose view once, fixes the size and makes the popup dismissable.
 * showPopupWindow toggles it against an anchor. The three setters only forward to the same view
 * instance, so data and callback can be set before or after the popup opens.
 */
package com.kk.user.presentation.course.offline.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.common.utils.DensityUtils;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Drop-down that holds a ChooseCityGymView (cities beside their gyms), full width and half the
 * screen high. The data and the callback go straight to that view.
 */
public class CityGymPopup extends PopupWindow {

    private final ChooseCityGymView chooseView;

    public CityGymPopup(Context context) {
        super(context);
        // The view is created once and kept for the popup's lifetime, so every later setter
        // reaches this same instance.
        chooseView = new ChooseCityGymView(context);
        // This is opaque white, so nothing behind the popup shows through its content.
        chooseView.setBackgroundColor(0xFFFFFFFF);
        setContentView(chooseView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is computed once, when the popup is built. For example, a screen 1920 px high
        // gives a 960 px popup. A later change in screen size does not update it.
        setHeight(DensityUtils.getScreenHeightpx(context) / 2);
        // Focus, outside touch and a background let a tap outside or Back close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Color 0 is fully transparent, so the background adds nothing visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Toggles: opens below the anchor, or closes when already open.
     */
    public void showPopupWindow(View anchor) {
        // Calling this twice in a row opens the popup and then closes it.
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }

    public void setCityDataList(ArrayList<String> cityNames, String cityChoosed) {
        chooseView.setCityDataList(cityNames, cityChoosed);
    }

    public void setCityGymTable(Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> table, String gymChoosed) {
        chooseView.setCityGymTable(table, gymChoosed);
    }

    public void setCallBack(ChooseCityGymView.GymChooseCallback callback) {
        chooseView.setCallBack(callback);
    }
}
