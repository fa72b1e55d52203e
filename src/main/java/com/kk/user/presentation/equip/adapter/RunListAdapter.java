/*
 * RecyclerView adapter for a list of runs that draws each row from the run's report. A row shows
 * distance, a pace computed from duration over distance, start time, calories and formatted
 * duration, and rows whose report is missing are hidden. The list passed in is kept and mutated in
 * place by addData and clearAll. A tap hands the run and its position to an optional
 * OnRunItemClickListener.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.presentation.equip.model.ReportEntity;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class RunListAdapter extends BaseRecyclerAdapter<RunListAdapter.RunViewHolder> {
    private List<RunListEntity.RunsEntity> runs;
    private OnRunItemClickListener listener;

    public RunListAdapter(Context context, List<RunListEntity.RunsEntity> runs, KKPullToRefreshView recyclerView) {
        super(context, runs, recyclerView);
        this.runs = runs;
    }

    public void setListener(OnRunItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RunViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_run, null);
        return new RunViewHolder(itemView);
    }

    @Override
    public void onBindHolder(RunViewHolder holder, int position) {
        holder.position = position;
        // A null report hides the row container and returns early, leaving the text fields
        // untouched on this holder.
        ReportEntity report_json = runs.get(position).getReport_json();
        if (report_json == null) {
            holder.container.setVisibility(View.GONE);
            return;
        } else {
            // Visibility is set on every bind because a recycled holder may have been hidden for
            // an earlier run that had no report.
            holder.container.setVisibility(View.VISIBLE);
        }
        holder.distanceView.setText(report_json.getRun_distance());
        try {
            // A null, zero, negative or NaN distance shows zero pace instead of dividing; !(x > 0)
            // is also true for NaN.
            if (report_json.getRun_distance() == null || !(Double.valueOf(report_json.getRun_distance()) > 0)) {
                holder.speedView.setText("配速: 0′00″ 分钟/公里");
            } else {
                // Pace example: a duration of 1500 over a distance of 5 gives 300, which is 5 min
                // 0 s and shows as 5′00″; a duration of 1530 gives 306, which shows as 5′06″.
                double distance = Double.valueOf(report_json.getRun_distance());
                // pace in seconds per kilometre
                int pace = (int) (Double.valueOf(report_json.getRun_durantion()) / distance);
                int mins = pace / 60;
                int sec = pace % 60;
                // Single-digit seconds get a leading 0, so 6 seconds shows as 06.
                if (sec < 10) {
                    holder.speedView.setText("配速: " + mins + "′" + "0" + sec + "″" + " 分钟/公里");
                } else {
                    holder.speedView.setText("配速: " + mins + "′" + sec + "″" + " 分钟/公里");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.speedView.setText("配速: 0′00″ 分钟/公里");
        }
        // A missing start time shows 未知 (unknown).
        if (report_json.getRun_startTime() != null) {
            holder.dateView.setText("" + report_json.getRun_startTime());
        } else {
            holder.dateView.setText("未知");
        }
        // Concatenating with "" turns the value into text, so setText never reads it as a resource
        // id.
        holder.kcalView.setText("" + report_json.getRun_cal());
        holder.timeView.setText("" + DensityUtils.secToTime(report_json.getRun_durantion()));
    }

    /**
     * false replaces the rows and true appends: 4 runs plus 2 gives 6 with true and 2 with false.
     */
    public void addData(List<RunListEntity.RunsEntity> runList, boolean isRefresh) {
        if (!isRefresh) {
            runs.clear();
        }
        runs.addAll(runList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        runs.clear();
        notifyDataSetChanged();
    }

    public class RunViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView distanceView;
        public TextView kcalView;
        public TextView speedView;
        public TextView dateView;
        public TextView timeView;
        public RelativeLayout container;
        public int position;

        public RunViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_parent);
            dateView = itemView.findViewById(R.id.tv_date);
            distanceView = itemView.findViewById(R.id.tv_distance);
            speedView = itemView.findViewById(R.id.tv_speed);
            kcalView = itemView.findViewById(R.id.tv_kcal);
            timeView = itemView.findViewById(R.id.tv_time);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the run at the position stored during the last bind, so that index must still
            // be valid in the list.
            if (listener != null) {
                listener.onItemClick(runs.get(position), position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    public interface OnRunItemClickListener {
        public void onItemClick(RunListEntity.RunsEntity run, int position);
    }
}
