/*
 * RecyclerView adapter that lists step records, each row showing step count, date, distance and
 * calories from a DatasEntity. It holds the list it was built with, which is also passed to the
 * base adapter, and mutates it in place. addData replaces the rows or appends to them and clearAll
 * empties them, and each change redraws the whole list.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.equip.model.DatasEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class StepsAdapter extends BaseRecyclerAdapter<StepsAdapter.StepsViewHolder> {
    /**
     * Same list reference that is handed to the base adapter; it is never reassigned.
     */
    private List<DatasEntity> entities;
    public StepsAdapter(Context context, List entities, KKPullToRefreshView recyclerView) {
        super(context, entities, recyclerView);
        this.entities = entities;
    }

    @Override
    public StepsViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_steps, null);
        return new StepsViewHolder(itemView);
    }

    @Override
    public void onBindHolder(StepsViewHolder holder, int position) {
        holder.position = position;
        DatasEntity entity = entities.get(position);
        // Every field is set on each bind, with an empty string when the value is null, so a
        // recycled row never shows a previous record's value.
        if (entity.getCalorie() != null) {
            holder.kcalView.setText(entity.getCalorie());
        } else {
            holder.kcalView.setText("");
        }
        if (entity.getDate() != null) {
            holder.dateView.setText(entity.getDate());
        } else {
            holder.dateView.setText("");
        }
        if (entity.getDistance() != null) {
            holder.lengthView.setText(entity.getDistance());
        } else {
            holder.lengthView.setText("");
        }
        if (entity.getSteps() != null) {
            holder.countView.setText(entity.getSteps());
        } else {
            holder.countView.setText("");
        }

    }

    /**
     * isRefresh false drops the existing rows first: with 7 rows, addData of 3 leaves 3 with false
     * and 10 with true.
     */
    public void addData(List<DatasEntity> stepsList, boolean isRefresh) {
        if (!isRefresh) {
            entities.clear();
        }
        entities.addAll(stepsList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and redraws, leaving zero rows.
     */
    public void clearAll() {
        entities.clear();
        notifyDataSetChanged();
    }

    public class StepsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView countView;
        public TextView dateView;
        public TextView lengthView;
        public TextView kcalView;
        public int position;

        public StepsViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.tv_count);
            dateView = itemView.findViewById(R.id.tv_date);
            lengthView = itemView.findViewById(R.id.tv_length);
            kcalView = itemView.findViewById(R.id.tv_kcal);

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
