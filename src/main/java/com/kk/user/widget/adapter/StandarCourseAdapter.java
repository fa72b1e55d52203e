/*
 * Binds up to five standard-course entries to RecyclerView rows showing name, colored info text, a
 * cover image and a play status. The status comes from a local EquipDatabase play record keyed by
 * course code joined with the current user id. A tap on the image forwards the course code and
 * circle id to an OnStandarViewClickListener. Items beyond the fifth stay in the list but are
 * never bound.
 */
package com.kk.user.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.SpannableUtils;
import com.kk.database.EquipDatabase;
import com.kk.database.model.CourseData;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

import java.util.List;

public class StandarCourseAdapter extends RecyclerView.Adapter<StandarCourseAdapter.CourseViewHolder> {

    int screenWidth;
    private List<ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity> courses;
    private Context context;
    private OnStandarViewClickListener itemClickListener;
    private EquipDatabase courseRecords;

    public void setOnItemClickListener(OnStandarViewClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public StandarCourseAdapter(List<ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity> courses, Context context){
        this.courses = courses;
        this.context = context;
        // The record store is opened once per adapter and queried on every bind.
        courseRecords = new EquipDatabase(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kkexperience_standar_course,parent,false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, final int position) {
        Log.e("onBindViewHolder",courses.get(position).getCourse_info());
        holder.nameText.setText(courses.get(position).getCourse_name());
        // The info text goes through SpannableUtils.ChangeColor with color #FF5000, and the row
        // shows the returned styled text.
        holder.timeText.setText(SpannableUtils.ChangeColor(courses.get(position).getCourse_info(),"#FF5000",3));
        // The key is the code followed by the uid, so code C01 and uid 42 give C0142. A record
        // whose action index has reached its total size shows finished (已完成). Any other record
        // shows paused (暂停), and no record shows not started (未开始).
        if(courseRecords.isCoursePlayRecord(courses.get(position).getCourse_code() + UserProfileManager.getUid())){
            CourseData courseData = courseRecords.queryCoursePlayRecords(courses.get(position).getCourse_code() + UserProfileManager.getUid());
            if(courseData.getActionIndex() == courseData.getAllSize()) {
                holder.statusText.setText("已完成");
            }else {
                holder.statusText.setText("  暂停  ");
            }
        }else {
            holder.statusText.setText("未开始");
        }

        ImageLoader.loadNormalImage(context,courses.get(position).getCourse_pic(),-1,holder.picImage);
        // The click uses the position captured at bind time. It does nothing unless a listener is
        // set and both the code and the circle id are non-null.
        holder.picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener == null) return;
                if(courses!=null&&courses.get(position).getCourse_code()!=null&&
                        courses.get(position).getCourse_circle_id()!=null) {
                    itemClickListener.onStandarViewClick(courses.get(position).getCourse_code(),courses.get(position).getCourse_circle_id());
                }
            }
        });
        // Hides the divider under the last bound row. With eight courses the count is 5, so the
        // row at position 4 loses its line.
        if(position ==getItemCount()-1){
            holder.courseLine.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // show at most the first five courses
        int size = courses.size();
        if(size>5) {
            size = 5;
        }
        return size;
    }

    /**
     * Looks up the row's views once, so binding can reuse them without searching again.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView statusText;
        ImageView picImage;
        LinearLayout courseLine;

        public CourseViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.standar_name);
            timeText = (TextView) itemView.findViewById(R.id.standar_time);
            statusText = (TextView) itemView.findViewById(R.id.standar_status);
            picImage = (ImageView) itemView.findViewById(R.id.pic_calories_standard);
            courseLine = (LinearLayout) itemView.findViewById(R.id.standar_course_line);
        }
    }

    public interface OnStandarViewClickListener{
        void onStandarViewClick(String code,String circleId);
    }
}
