/*
 * Lists the user's training reports. Each row shows the course picture, name, class date, calories
 * burned and score, and offers a comment link and a detail link. The detail link and the info
 * panel both send the entity to onItemClick. The comment link, hidden once hasUserCommented is
 * set, sends it to onCommentClick. addData refreshes or extends the shared list that rows are read
 * from.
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
import com.kk.user.presentation.me.model.MyReportItemEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

/**
 * 描述 我的报告adapter
 */
public class MyReportAdapter extends BaseRecyclerAdapter<MyReportAdapter.MyReportViewHolder> {

    /**
     * The caller's list object, mutated in place by addData.
     */
    public List<MyReportItemEntity> items;
    private ReportItemClickListener itemClickListener;

    public MyReportAdapter(Context context, List<MyReportItemEntity> items, KKPullToRefreshView pullToRefreshLayout) {
        super(context, items, pullToRefreshLayout);
        this.items = items;
    }

    @Override
    public MyReportViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params come from the RecyclerView's
        // defaults rather than from the XML.
        View view = View.inflate(parent.getContext(), R.layout.item_my_report, null);
        return new MyReportViewHolder(view);
    }

    @Override
    public void onBindHolder(final MyReportViewHolder holder, final int position) {
        // Captured at bind time. All three click handlers read the entity at this index when
        // tapped.
        final int adapterPosition = holder.getLayoutPosition();
        // subject_show_pic_object must be non-null, since it is dereferenced directly. The image
        // loads only when pic1 exists and its bmiddle_pic is non-empty; otherwise the picture view
        // is left as it was.
        if (items.get(adapterPosition).subject_show_pic_object.pic1 != null && !TextUtils.isEmpty(items.get(adapterPosition).subject_show_pic_object.pic1.bmiddle_pic)) {
            ImageLoader.loadNormalImage(holder.ivCoursePic.getContext(), items.get(adapterPosition).subject_show_pic_object.pic1.bmiddle_pic, -1, holder.ivCoursePic);
        }
        holder.tvCourseName.setText(items.get(adapterPosition).subject_name);
        // The date and calorie values are inserted into formatted string resources. The calorie
        // value goes through String.valueOf first, so a value of 350 is passed as the text "350".
        holder.tvCourseTime.setText(holder.tvCourseTime.getContext().getString(R.string.string_class_time, items.get(adapterPosition).classes_date));
        holder.tvCourseCal.setText(holder.tvCourseCal.getContext().getString(R.string.string_expend_cal, String.valueOf(items.get(adapterPosition).train_calorie)));
        holder.tvScore.setText(items.get(adapterPosition).report_score);
        // Visibility is set both ways on every bind, so a recycled row never keeps a previous
        // row's state.
        holder.tvComment.setVisibility(items.get(adapterPosition).hasUserCommented ? View.GONE : View.VISIBLE);
        holder.tvComment.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCommentClick(items.get(adapterPosition));
                }
            }
        });
        // The detail link and the info panel below do the same thing, giving two tap targets for
        // the same callback.
        holder.tvDetail.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(adapterPosition));
                }
            }
        });
        holder.rlCourseInfoPanal.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(adapterPosition));
                }
            }
        });
    }

    /**
     * On refresh the list is cleared first. A null or empty list adds nothing, so a refresh with
     * no data leaves the list empty. notifyDataSetChanged redraws in every case.
     */
    public void addData(boolean isRefresh, List<MyReportItemEntity> list) {
        if (isRefresh) {
            this.items.clear();
        }
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ReportItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class MyReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_cal)
        TextView tvCourseCal;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.rl_course_info_panal)
        RelativeLayout rlCourseInfoPanal;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        MyReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Separates the row's two actions. onItemClick receives taps on the detail link or the info
     * panel, and onCommentClick receives taps on the comment link.
     */
    public interface ReportItemClickListener {
        void onItemClick(MyReportItemEntity item);

        void onCommentClick(MyReportItemEntity item);
    }

}
