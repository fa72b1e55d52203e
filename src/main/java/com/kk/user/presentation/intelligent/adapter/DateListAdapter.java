/*
 * Shows a list of date entries, one row per item, each labelled with its week string. Tapping a
 * row's click area sends that row's position, its two date titles and its date string to the
 * OnDateClickListener, if one is registered. The adapter keeps the caller's list rather than a
 * copy. Callers should swap data through setData so that notifyDataSetChanged redraws the rows.
 */
package com.kk.user.presentation.intelligent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;

import java.util.List;

public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.DateViewHolder> {
    private List<IntelligentCourseListResult.DateVoList> dateList;

    public DateListAdapter(List<IntelligentCourseListResult.DateVoList> dateList) {
        this.dateList = dateList;
    }

    /**
     * Replaces the whole list and asks for a full rebind. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setData(List<IntelligentCourseListResult.DateVoList> dateList) {
        this.dateList = dateList;
        notifyDataSetChanged();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fight_city_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position) {
        holder.titleView.setText(dateList.get(position).getWeek_str());
        // The listener field is read when the row is clicked, not when it is bound, so a listener
        // registered later still gets clicks. The position is the one captured when this row was
        // bound.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.positions(position, dateList.get(position).getDate_title1(), dateList.get(position).getDate_title2(), dateList.get(position).getDate_str());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    public void setOnFightCityListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    private OnDateClickListener listener;

    public interface OnDateClickListener {
        void positions(int position, String title, String title2, String date_str);
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private LinearLayout clickArea;

        public DateViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.fight_city_title);
            clickArea = (LinearLayout) itemView.findViewById(R.id.fightCityOnclik);
        }
    }

}
