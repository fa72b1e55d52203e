/*
 * RecyclerView adapter that lists heart-rate readings, one row per HeartsEntity showing its date
 * and rate. It keeps the list it was constructed with, which is also handed to
 * BaseRecyclerAdapter, and mutates it in place. addData either replaces or appends and clearAll
 * empties it, and each of them then redraws the whole list.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class HeartRateAdapter extends BaseRecyclerAdapter<HeartRateAdapter.HeartRateViewHolder> {
    /**
     * This is the same reference given to the base adapter, so changes made here are what
     * notifyDataSetChanged reports.
     */
    private List<HeartRateEntity.HeartsEntity> entities;

    public HeartRateAdapter(Context context, List entities, KKPullToRefreshView recyclerView) {
        super(context, entities, recyclerView);
        this.entities = entities;
    }

    @Override
    public HeartRateViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_heart_rate, null);
        return new HeartRateViewHolder(itemView);
    }

    @Override
    public void onBindHolder(HeartRateViewHolder holder, int position) {
        holder.position = position;
        HeartRateEntity.HeartsEntity entity = entities.get(position);
        // A null or empty date is set explicitly to an empty string, so a recycled row never keeps
        // the previous row's date.
        if (!TextUtils.isEmpty(entity.getDate())) {
            holder.dateView.setText(entity.getDate());
        } else {
            holder.dateView.setText("");
        }
        // String.valueOf turns the rate into text; passing a bare int to setText would instead
        // look up a string resource.
        holder.frequencyView.setText(String.valueOf(entity.getHeart_rate()));
    }

    /**
     * false clears the list first (replace) and true keeps it (append): 10 rows plus 5 new ones
     * gives 15 with true and 5 with false.
     */
    public void addData(List heartRateList, boolean isRefresh) {
        if (!isRefresh) {
            entities.clear();
        }
        entities.addAll(heartRateList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and redraws, leaving zero rows.
     */
    public void clearAll() {
        entities.clear();
        notifyDataSetChanged();
    }

    public class HeartRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView dateView;
        public TextView frequencyView;
        public int position;

        public HeartRateViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            frequencyView = itemView.findViewById(R.id.tv_frequency);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }
}
