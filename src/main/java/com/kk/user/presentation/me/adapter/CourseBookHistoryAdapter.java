/*
 * Shows a user's course bookings in a pull-to-refresh list. addData replaces the whole list with
 * the classes from a response and redraws, and onBindHolder fills each row from that list. Each
 * row can raise two actions on the single listener: a cancel action from the adjust label, and an
 * item click on the row. Rows with status 11 have their row click removed.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.me.model.BookedCourseEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class CourseBookHistoryAdapter extends BaseRecyclerAdapter<CourseBookHistoryAdapter.HistoryViewHolder> {

    private OnCourseActionListener listener;
    private Context context;
    public List<BookedCourseEntity> items;

    public CourseBookHistoryAdapter(Context context, List<BookedCourseEntity> objects, KKPullToRefreshView pullToRefreshView) {
        super(context, objects, pullToRefreshView);
        // items keeps the caller's list, and addData mutates it in place rather than replacing it.
        items = objects;
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the row root's XML layout parameters are not applied, so
        // the RecyclerView supplies default ones.
        View view = View.inflate(parent.getContext(), R.layout.item_course_book_history, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindHolder(HistoryViewHolder holder, int position) {
        final int layoutPosition = holder.getLayoutPosition();
        holder.tvCourseName.setText(items.get(layoutPosition).name);
        holder.tvCourseAddr.setText(items.get(layoutPosition).address);
        holder.tvCourseTime.setText(items.get(layoutPosition).time);
        // The adjust label appears only when the booking has a non-empty cancel value. Its click
        // handler below is attached either way, but a GONE view receives no taps.
        if(!TextUtils.isEmpty(items.get(layoutPosition).cancel)) {
            holder.tvAdjust.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdjust.setVisibility(View.GONE);
        }
        holder.tvAdjust.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if(listener != null) {
                    // Passes the class id, user class id, subject uuid and show id of the booking;
                    // with no listener set, the tap is ignored.
                    listener.onCancelClick(items.get(layoutPosition).classes_id, items.get(position).user_classes_id, items.get(layoutPosition).user_subject_uuid, items.get(position).subject_show_id);
                }
            }
        });

        final BookedCourseEntity entity = items.get(position);
        // Only status 11 rows lose the row click; every other status opens the booking through
        // onItemClick.
        if(entity.status != 11) {
            holder.rlRoot.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if(listener != null) {
                        listener.onItemClick(items.get(layoutPosition));
                    }
                }
            });
        } else {
            // a recycled holder may still carry the listener of a previous item
            holder.rlRoot.setOnClickListener(null);
        }
        // The status image is loaded from status_pic for every row, whatever its status.
        ImageLoader.loadNormalImage(context, entity.status_pic, -1, holder.ivCourseStatus);

    }

    /**
     * Always a full replacement: the list is cleared first, so a null or empty response leaves an
     * empty list, and notifyDataSetChanged redraws every row.
     */
    public void addData(CourseBookHistoryResponseEntity responseEntity) {
        items.clear();
        if(responseEntity != null && responseEntity.classes != null && responseEntity.classes.size() > 0) {
            items.addAll(responseEntity.classes);
        }
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnCourseActionListener listener) {
        this.listener = listener;
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_adjust)
        TextView tvAdjust;
        @BindView(R.id.tv_course_addr)
        TextView tvCourseAddr;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.iv_course_status)
        ImageView ivCourseStatus;

        HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * onItemClick receives the whole booking, while onCancelClick receives the four ids that
     * identify the booking to cancel.
     */
    public interface OnCourseActionListener {
        void onItemClick(BookedCourseEntity entity);

        void onCancelClick(long classesId, long userClassesId, String userSubjectUuid, String subjectShowId);
    }
}
