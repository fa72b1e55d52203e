/*
 * Lists the courses the user has exchanged in a pull-to-refresh view. addData resets or extends
 * the items list and redraws, and onBindHolder fills each row with the course picture and text
 * fields. A row tap hands that item to the listener set through setOnMyCodeClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.kk.user.presentation.me.model.ExchangedItemEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class ExchangedCourseListAdapter extends BaseRecyclerAdapter<ExchangedCourseListAdapter.ExchangedCourseViewHolder> {

    private OnExchangedItemClickListener listener;
    public List<ExchangedItemEntity> items;

    public ExchangedCourseListAdapter(Context context, List<ExchangedItemEntity> objects, KKPullToRefreshView pullToRefreshView) {
        super(context, objects, pullToRefreshView);
        items = objects;
    }

    @Override
    public ExchangedCourseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_exchanged_course_list, null);
        return new ExchangedCourseViewHolder(view);
    }

    @Override
    public void onBindHolder(ExchangedCourseViewHolder holder, int position) {
        pullToRefreshView.getHeaderView();
        // The layout position is captured as final so that the row's click handler reports the
        // item this row was bound to.
        final int layoutPosition = holder.getLayoutPosition();
        // The course picture is loaded from the item's avatar URL into the square image view.
        ImageLoader.loadSquareAvatar(holder.ivCoursePic.getContext(), items.get(layoutPosition).avatar, -1, holder.ivCoursePic);
        holder.tvCourseName.setText(items.get(layoutPosition).name);
        // classes_times, consume_time and expire_date are shown as given, with no formatting.
        holder.tvCourseSection.setText(items.get(layoutPosition).classes_times);
        holder.tvCoursePeriod.setText(items.get(layoutPosition).consume_time);
        holder.tvCourseTime.setText(items.get(layoutPosition).expire_date);
        // Each bind replaces the previous handler, so a recycled row never reports its old item;
        // taps are dropped while no listener is set.
        holder.rlRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if(listener != null) {
                    listener.onItemClick(items.get(layoutPosition));
                }
            }
        });
    }

    /**
     * isReset clears the list first; otherwise classes are appended. Either way the whole list is
     * redrawn, so a null or empty page on append changes nothing visible. Example: 8 items plus 4
     * appended gives 12 rows.
     */
    public void addData(boolean isReset, List<ExchangedItemEntity> classes) {
        if(isReset) {
            items.clear();
        }
        if(classes != null && classes.size() > 0) {
            items.addAll(classes);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the single listener used for row taps; a later call replaces the earlier one.
     */
    public void setOnMyCodeClickListener(OnExchangedItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for one exchanged-course row; ButterKnife.bind fills its fields from itemView by id.
     */
    static class ExchangedCourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_section)
        TextView tvCourseSection;
        @BindView(R.id.tv_course_period)
        TextView tvCoursePeriod;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        ExchangedCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnExchangedItemClickListener {
        void onItemClick(ExchangedItemEntity entity);
    }

}
