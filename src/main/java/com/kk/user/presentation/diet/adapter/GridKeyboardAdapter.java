/*
 * Builds the twelve keys of a numeric keypad for a grid, creating each key view in code. getView
 * ignores convertView and makes a new view on each call. Every key fills the cell width and is one
 * eighth of the screen width high. Positions 0–8 show the digits 1–9, position 9 shows ".",
 * position 10 shows "0" and position 11 shows a delete icon.
 */
package com.kk.user.presentation.diet.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * 数字键盘
 */

public class GridKeyboardAdapter extends BaseAdapter {

    private Context context;

    public GridKeyboardAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getCount() {
        // Fixed at 12 to match positions 0 to 11, which getView handles.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // The keys carry no data object; callers identify a key by its position, which getItemId
        // also returns.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 11) {
            ImageView keyboardImage = new ImageView(context);
            // On a screen 1080 px wide, each key is 135 px high.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getScreenWidthpx(context) / 8);
            keyboardImage.setLayoutParams(params);
            keyboardImage.setImageResource(R.drawable.ic_delete_num);
            keyboardImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            keyboardImage.setBackgroundResource(R.drawable.bg_btn_background_white);
            return keyboardImage;
        } else {
            TextView keyboardText = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getScreenWidthpx(context) / 8);
            keyboardText.setLayoutParams(params);
            keyboardText.setTextColor(context.getResources().getColor(R.color.public_text_content_color));
            keyboardText.setTextSize(20);
            keyboardText.setGravity(Gravity.CENTER);
            keyboardText.setBackgroundResource(R.drawable.bg_btn_background_white);

            if (position == 9) {
                keyboardText.setText(".");
            } else if (position == 10) {
                keyboardText.setText("0");
            } else {
                // Positions 0–8 map to the labels "1"–"9"; for example, position 4 shows "5".
                keyboardText.setText(String.valueOf(position+1));
            }
            return keyboardText;
        }
    }
}
