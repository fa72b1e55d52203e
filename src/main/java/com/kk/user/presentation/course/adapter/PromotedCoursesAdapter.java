/*
 * Binds promoted practice courses into recycler rows for a pull-to-refresh view. Each row shows
 * details, difficulty and a play-state label. The label is looked up per row in the local
 * EquipDatabase, keyed by the course code joined to the current user id, so the same course can
 * show different progress for different users. Row taps hand the position to a
 * PositionClickListener, which has to be set before any tap. setData refills the list.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.database.EquipDatabase;
import com.kk.database.model.CourseData;
import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.widget.RatingBar;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PromotedCoursesAdapter extends BaseRecyclerAdapter<PromotedCoursesAdapter.PromotedViewHolder> {

    private EquipDatabase database;
    private List<PracticeCoursesEntity> courses;
    private PositionClickListener listener;

    public PromotedCoursesAdapter(Context context, List<PracticeCoursesEntity> courses, KKPullToRefreshView recyclerView) {
        super(context, courses, recyclerView);
        this.courses = courses;
        // One database helper is made per adapter and is queried on every bind.
        database = new EquipDatabase(context);
    }

    public interface PositionClickListener {
        public void position(int position);
    }

    public class PromotedViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView nameView;
        TextView mineView;
        TextView apparatusView;
        TextView bodyView;
        TextView numberView;
        RelativeLayout clickArea;
        RatingBar ratingBar;
        TextView selectView;

        public PromotedViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.promoted_background);
            nameView = (TextView) itemView.findViewById(R.id.promoted_name);
            mineView = (TextView) itemView.findViewById(R.id.promoted_mine);
            apparatusView = (TextView) itemView.findViewById(R.id.promoted_apparatus);
            bodyView = (TextView) itemView.findViewById(R.id.promoted_bodys);
            numberView = (TextView) itemView.findViewById(R.id.promoted_number);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.promoted_item_onclik);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_diff);
            selectView = (TextView) itemView.findViewById(R.id.promote_select);
        }
    }

    @Override
    public PromotedViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promoted, null);
        return new PromotedViewHolder(view);
    }

    @Override
    public void onBindHolder(PromotedViewHolder holder, final int position) {

        holder.nameView.setText(courses.get(position).getName());
        holder.mineView.setText(courses.get(position).getDuration());
        holder.apparatusView.setText(courses.get(position).getApparatus());
        holder.bodyView.setText(courses.get(position).getTarget_bodys());
        // Joining with an empty string makes the number text, so setText treats it as a string and
        // not as a resource id.
        holder.numberView.setText("" + courses.get(position).getEnroll_number());


        if (courses.get(position).getEnroll_number() <= 0) {
            holder.numberView.setVisibility(View.GONE);
        } else {
            holder.numberView.setVisibility(View.VISIBLE);
        }


        // The key is the course code followed directly by the uid with no separator. For example,
        // code "A1" and uid 7 give "A17".
        if (database.isCoursePlayRecord(courses.get(position).getCourse_code() + UserProfileManager.getUid())) {
            CourseData courseData = database.queryCoursePlayRecords(courses.get(position).getCourse_code() + UserProfileManager.getUid());
            // A record whose action index has reached its total size is shown as finished (已完成),
            // and any other record as paused (暂停). A course with no record shows not started
            // (未开始).
            if (courseData.getActionIndex() == courseData.getAllSize()) {
                holder.selectView.setText("已完成");
            } else {
                holder.selectView.setText("暂停");
            }
        } else {
            holder.selectView.setText("未开始");
        }

        ImageLoader.loadCenterCrop(context, courses.get(position).getApp_pic_url(), -1, holder.image);

        // A new listener is set per bind so recycled holders report the row they now show; it
        // calls listener without a null check.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.position(position);
            }
        });

        holder.ratingBar.setStar(courses.get(position).getDifficulty_number());
    }

    public void setOnItemClickListener(PositionClickListener listener) {
        this.listener = listener;
    }

    /**
     * When isRefresh is false the old rows are cleared first; when it is true the new rows are
     * appended after them.
     */
    public void setData(List<PracticeCoursesEntity> course, boolean isRefresh) {

        if (!isRefresh && courses != null) {
            courses.clear();
        }

        // A null list is replaced so that addAll has a target. The course argument must not be
        // null, since addAll throws on a null collection.
        if (courses == null) {
            courses = new ArrayList<>();
        }

        courses.addAll(course);
        notifyDataSetChanged();
    }
}
