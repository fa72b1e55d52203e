/*
 * Backs an AdapterView of price options: each cell shows one PricesEntity's classes_times text,
 * and the cell at selectedIndex gets the edge background and primary colour. setData resets the
 * selection to the first item. setChoosePosition and setOtherChoosePosition move the selection,
 * and the latter also rewrites the chosen entry's text. setOtherTitle only records a title and
 * index, which the next setChoosePosition writes into the list. Views are recycled through a
 * PriceViewHolder kept in each view's tag. The adapter holds the caller's list reference, and
 * every change edits that list in place.
 */
package com.kk.user.presentation.course.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.Logger;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.PricesEntity;

import java.util.List;

public class CourseTimeAdapter extends BaseAdapter {
    private List<PricesEntity> prices;
    /**
     * Index of the highlighted cell; it becomes 0 after each setData, so the first price is
     * preselected.
     */
    private int selectedIndex = 0;
    /**
     * -1, or an empty otherTitle, means no title is waiting to be written back by
     * setChoosePosition.
     */
    private int otherIndex = -1;
    private String otherTitle = "";


    public void setData(List<PricesEntity> prices) {
        selectedIndex = 0;
        this.prices = prices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (prices == null) {
            return 0;
        } else {
            return prices.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entity; callers that need the prices use getData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PriceViewHolder holder;
        if (view == null) {
            holder = new PriceViewHolder();
            // Inflated with the application context and no parent view.
            view = LayoutInflater.from(KKApplication.getApp().getApplicationContext()).inflate(R.layout.item_gv_choose_course, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_title);
            view.setTag(holder);
        } else {
            holder = (PriceViewHolder) view.getTag();
        }

        PricesEntity entity = prices.get(i);
        // A null entity or null text shows an empty title, so a recycled view does not keep an
        // earlier label.
        if (entity != null && entity.classes_times != null) {
            holder.titleView.setText(entity.classes_times);
        } else {
            holder.titleView.setText("");
        }

        if (selectedIndex == i) {
            holder.layout.setBackgroundResource(R.drawable.bg_card_edge);
            holder.titleView.setTextColor(KKApplication.getApp().getResources().getColor(R.color.public_primary_color));
        } else {
            holder.layout.setBackgroundResource(R.drawable.bg_card_edge_normal);
            holder.titleView.setTextColor(KKApplication.getApp().getResources().getColor(R.color.public_text_black));
        }

        return view;
    }

    /**
     * Only records the pair; nothing changes on screen until the next setChoosePosition copies the
     * title into the entry at position.
     */
    public void setOtherTitle(int position, String title) {
        otherTitle = title;
        otherIndex = position;
        Logger.e(otherTitle + otherIndex);
    }

    public void setChoosePosition(int position) {
        this.selectedIndex = position;
        // Each selection change writes the recorded title back into its entry. For example, after
        // setOtherTitle(3, "x"), any later setChoosePosition sets item 3's classes_times to "x".
        // This needs prices to be set and otherIndex to be within it.
        if (otherIndex != -1 && !TextUtils.isEmpty(otherTitle)) {
            prices.get(otherIndex).classes_times = otherTitle;
            Logger.e(otherTitle + otherIndex);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the selection and overwrites the selected entry's text with times; prices must be
     * non-null and position within range.
     */
    public void setOtherChoosePosition(int position, String times) {
        this.selectedIndex = position;
        PricesEntity entity = prices.get(position);
        entity.classes_times = times;
        notifyDataSetChanged();
    }

    public List<PricesEntity> getData() {
        return prices;
    }

    /**
     * Clears the list object the caller also holds; selectedIndex is left unchanged.
     */
    public void ClearAll() {
        if (prices != null) {
            prices.clear();
            notifyDataSetChanged();
        }
    }

    private static class PriceViewHolder {
        private TextView titleView;
        private LinearLayout layout;
    }
}
