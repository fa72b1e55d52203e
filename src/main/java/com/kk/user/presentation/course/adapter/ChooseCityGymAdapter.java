/*
 * Shows a list of plain strings in a RecyclerView, drawing the text of the row at the selected
 * position in a different colour and reporting taps to a listener. Each tap also carries the tab
 * index fixed at construction. Rows come from the constructor or setDataList, and
 * setChoosePosition moves the highlight; both setters redraw every row through
 * notifyDataSetChanged. A listener must be registered with setCallBack before any row is tapped,
 * because the click handler calls it without a null check.
 */
package com.kk.user.presentation.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.user.R;

import java.util.List;

public class ChooseCityGymAdapter extends RecyclerView.Adapter<ChooseCityGymAdapter.ChooseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setChoosePosition is called; a value
     * outside the list highlights no row.
     */
    private int selectedPosition;

    private List<String> items;
    private OnItemSelectListener listener;
    /**
     * Passed back unchanged with every click, letting one listener tell apart adapters built with
     * different indexes.
     */
    private int tabIndex;


    public ChooseCityGymAdapter(int tabIndex, List<String> items) {
        this.tabIndex = tabIndex;
        this.items = items;
    }

    public void setCallBack(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setChoosePosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ChooseCityGymAdapter.ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city_gym, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseCityGymAdapter.ChooseViewHolder viewHolder, final int position) {
        String name = items.get(position);
        viewHolder.nameView.setText(name);
        // The selected row gets the 0xffea5500 text colour and every other row opaque black; both
        // branches set a colour, so a recycled holder never keeps the old one.
        if (selectedPosition == position) {
            viewHolder.nameView.setTextColor(0xffea5500);
        } else {
            viewHolder.nameView.setTextColor(0xff000000);
        }
        // A new click handler is set on each bind and captures this bind's position.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(tabIndex, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    protected class ChooseViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentLayout;

        private TextView nameView;

        public ChooseViewHolder(final View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemSelectListener {
        void onItemClick(int tabIndex, int position);
    }
}
