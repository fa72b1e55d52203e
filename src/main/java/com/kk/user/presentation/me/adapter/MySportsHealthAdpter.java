/*
 * Lists report entries in a pull-to-refresh list. Each row shows a title and a time from
 * sportsHealthResponse.getReports(), and tapping a row hands that report's URL to the registered
 * listener. Every bind and every click reads the reports through the response object. addData
 * clears or appends to that same list and then redraws all rows. The listener is read at click
 * time, so it may be set before or after rows are bound.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MySportsHealthAdpter extends BaseRecyclerAdapter<MySportsHealthAdpter.MyOrderViewHolder>{
    public SportsHealthResponsetEntity sportsHealthResponse;
    private OnItemClickListener itemClickListener;
    /**
     * data must be non-null, because its reports list is passed to the base constructor before the
     * field is set.
     */
    public MySportsHealthAdpter(Context context, SportsHealthResponsetEntity data, KKPullToRefreshView pullToRefreshView) {
        super(context, data.getReports(), pullToRefreshView);
        this.sportsHealthResponse = data;
    }

    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_my_sports, null);
        MyOrderViewHolder myOrderViewHolder = new MyOrderViewHolder(view);
        return myOrderViewHolder;
    }

    @Override
    public void onBindHolder(MyOrderViewHolder holder, int position) {
        // The index comes from the holder's layout position, not from the position argument. It is
        // captured by the click listener below, which looks up the report at that index when the
        // tap happens.
        final int layoutPosition = holder.getLayoutPosition();
        holder.item_sports_name.setText(sportsHealthResponse.getReports().get(layoutPosition).getTitle());
        holder.item_sports_time.setText(sportsHealthResponse.getReports().get(layoutPosition).getTime());
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(sportsHealthResponse.getReports().get(layoutPosition).getUrl());
                }
            }
        });

    }

    /**
     * If clearOldData is true and list is null or empty, the reports end up empty. Otherwise new
     * reports are appended after the existing ones. list.getReports() must be non-null whenever
     * list is non-null. Every row is redrawn in all cases.
     */
    public void addData(boolean clearOldData, SportsHealthResponsetEntity list) {
        if (clearOldData) {
            sportsHealthResponse.getReports().clear();
        }
        if (list != null && list.getReports().size() > 0) {
            sportsHealthResponse.getReports().addAll(list.getReports());
        }
        notifyDataSetChanged();

    }
     public interface OnItemClickListener {
        void onItemClick(String web_url);
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sports_name)
        TextView item_sports_name;
        @BindView(R.id.item_sports_time)
        TextView item_sports_time;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;


        MyOrderViewHolder(View view){
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class, so the fields
            // are usable as soon as the constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}
