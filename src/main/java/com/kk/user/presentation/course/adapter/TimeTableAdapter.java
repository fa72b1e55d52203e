/*
 * Lists booked small-class sessions as timetable rows showing time, subject and an attendance
 * state chosen by the entry's status code. setDataList copies entries into an internal list and
 * refreshes the view, while getDataList hands that internal list back directly. For status 0 rows
 * that carry an adjust label, tapping the label calls the AdjustListener, which must be set
 * through setOnRecyclerViewListener before such a row is tapped.
 */
package com.kk.user.presentation.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.LittleClassesEntity;

import java.util.ArrayList;
import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.TimeTableViewHolder> {

    /**
     * Created once and never reassigned, so it is never null; setDataList refills it instead of
     * replacing it.
     */
    private List<LittleClassesEntity> dataList = new ArrayList<>();
    private AdjustListener listener;

    public void setOnRecyclerViewListener(AdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter until
     * this is called again.
     */
    public void setDataList(List<LittleClassesEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changing it directly changes what is bound without a
     * refresh call.
     */
    public List<LittleClassesEntity> getDataList() {
        return dataList;
    }

    @Override
    public TimeTableViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Logger.d("onCreateViewHolder, i: " + i);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_table, null);
        return new TimeTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeTableViewHolder holder, int position) {
        // Final so the click listener created below captures the entity bound at this moment.
        final LittleClassesEntity item = dataList.get(position);
        holder.timeView.setText(item.classes_time);
        holder.classNameView.setText(item.subject_show_name);

        // Each branch sets icon and button visibility itself because holders are reused across
        // rows of different status.
        if (item.status == 0) { // 未上
            holder.stateTipView.setTextColor(0xFF58B511);
            holder.stateIcon.setVisibility(View.GONE);
            holder.stateTipView.setText("已预约");
            // The adjust button appears only when the entry has an adjust label, which also
            // becomes the button's text.
            if (item.adjust != null) {
                holder.stateView.setText(item.adjust);
                holder.stateView.setBackgroundResource(R.drawable.bg_time_table_item_btn_bg);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so setting it after binding
                        // still takes effect.
                        listener.adjust(item);
                    }
                });
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
        } else if (item.status == 1) { // 已上
            holder.stateTipView.setTextColor(0xFF58B511);
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateTipView.setText("已完成");
            holder.stateIcon.setImageResource(R.drawable.ic_kk_main_have_attend);
            holder.stateView.setVisibility(View.GONE);
        } else if (item.status == 2) { // 缺勤
            holder.stateTipView.setTextColor(0xFF999999);
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateTipView.setText("缺勤");
            holder.stateIcon.setImageResource(R.drawable.ic_kk_main_no_attend);
            holder.stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    protected class TimeTableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public TimeTableViewHolder(View v) {
            super(v);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            stateView = (TextView) v.findViewById(R.id.tv_state);
            stateIcon = (ImageView) v.findViewById(R.id.iv_state);
            stateTipView = (TextView) v.findViewById(R.id.tv_state_tip);
            classNameView = (TextView) v.findViewById(R.id.tv_class_name);
            v.setOnClickListener(this);
        }

        TextView timeView;
        TextView stateView;
        ImageView stateIcon;
        TextView stateTipView;
        TextView classNameView;

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface AdjustListener {
        void adjust(LittleClassesEntity entity);
    }

}
