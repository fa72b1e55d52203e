/*
 * Lists bookable classes, each with its time range and name, a description, a highlighted note and
 * a booking button. onBindViewHolder sets the button to a grey, disabled full state when capacity
 * equals enrollment, and to an orange, enabled booking state otherwise. A tap on the button sends
 * the class id and name to the registered CourseClickListener. setData replaces the list and
 * redraws every row.
 */
package com.kk.user.presentation.fight.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.entity.fight.FightMakeAnPEntity;

import java.util.List;

public class FightCourseAdapter extends RecyclerView.Adapter<FightCourseAdapter.FightCourseViewHolder> {

    private List<FightMakeAnPEntity.ClassVoMap> classes;

    public void setData(List<FightMakeAnPEntity.ClassVoMap> list) {
        this.classes = list;
        notifyDataSetChanged();
    }

    public FightCourseAdapter(List<FightMakeAnPEntity.ClassVoMap> classes) {
        this.classes = classes;
    }

    class FightCourseViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView descriptionView;
        private TextView appointmentView;
        private TextView stateView;

        public FightCourseViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.fight_course_name);
            descriptionView = (TextView) itemView.findViewById(R.id.fight_course_description);
            appointmentView = (TextView) itemView.findViewById(R.id.fight_course_appointment);
            stateView = (TextView) itemView.findViewById(R.id.fight_course_state);
        }
    }

    @Override
    public FightCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fight_course_adapter, parent, false);
        return new FightCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FightCourseViewHolder holder, int position) {
        final FightMakeAnPEntity.ClassVoMap classVo = classes.get(position);
        // For a start of 09:00, an end of 10:00 and the name Boxing, the row reads
        // 09:00-10:00·Boxing.
        holder.nameView.setText(classVo.getStart_time_str() + "-" + classVo.getEnd_time_str() + "·" + classVo.getName());
        holder.descriptionView.setText(classVo.getDescription());
        // Passes the classes description to SpannableUtils, which colours it #ff5000 for the note
        // view.
        holder.appointmentView.setText(SpannableUtils.ChangeColor(classVo.getClasses_description(), "#ff5000",1));
        // Capacity and enrollment are compared with equals, so the row is full only when the two
        // values are equal. For example, 20 of 20 is full, while 19 enrolled of 20 stays bookable.
        if (classVo.getCapcity_num().equals(classVo.getEnroll_num())) {
            holder.stateView.setText("已约满");
            holder.stateView.setTextColor(Color.parseColor("#888888"));
            holder.stateView.setBackgroundResource(R.drawable.square_fight_gary_course);
            holder.stateView.setEnabled(false);
        } else {
            holder.stateView.setTextColor(Color.parseColor("#ff5000"));
            holder.stateView.setBackgroundResource(R.drawable.square_fight_course);
            holder.stateView.setText("预约");
            holder.stateView.setEnabled(true);
        }
        // The listener is attached in both states; in the full state, setEnabled(false) keeps the
        // button from delivering taps.
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.coursePosiztion(classVo.getClass_id(), classVo.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor or from setData.
        return classes.size();
    }

    private CourseClickListener listener;

    public void setOnItemClickListener(CourseClickListener listener) {
        this.listener = listener;
    }

    public interface CourseClickListener {
        void coursePosiztion(String classId, String className);
    }
}
