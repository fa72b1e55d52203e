/*
 * Shows the user's purchased courses in a pull-to-refresh list. onCreateHolder inflates a row,
 * onBindHolder fills it from the entity at the holder's layout position, and addData replaces or
 * extends the list before redrawing. Three entity flags shape a row: isclose greys it out and
 * disables it, is_over swaps the expiry and remaining count for the start date and a finished
 * label, and ele_agreement_flag of 0 shows an agreement switch whose state is written back into
 * the entity. Taps are forwarded to a CourseActionListener set through setOnItemClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.presentation.me.model.MyCourseItemEntity;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

/**
 * 描述 我的课程adapter
 */

public class MyCourseAdapter extends BaseRecyclerAdapter<MyCourseAdapter.MyCourseViewHolder> {

    /**
     * The caller's list itself, not a copy, so addData also changes the list the caller passed in.
     */
    public List<MyCourseItemEntity> items;

    /**
     * Receives booking and agreement taps. It stays null until setOnItemClickListener is called.
     */
    private CourseActionListener actionListener;

    public MyCourseAdapter(Context context, List<MyCourseItemEntity> items, KKPullToRefreshView pullToRefreshLayout) {
        super(context, items, pullToRefreshLayout);
        this.items = items;
    }

    @Override
    public MyCourseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root keeps the layout params
        // declared in its XML. The RecyclerView attaches the row itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course, parent, false);

        return new MyCourseViewHolder(view);
    }

    @Override
    public void onBindHolder(final MyCourseViewHolder holder, int position) {
        // The position is captured once at bind time. The root click handler below reads the list
        // at this index when tapped, so it sees the list's contents at tap time.
        final int layoutPosition = holder.getLayoutPosition();
        final MyCourseItemEntity item = items.get(layoutPosition);
        holder.tvClassName.setText(item.name);
        holder.tvDate.setText(item.buy_date);
        // Each branch sets visibility, colour and enabled state in both directions because holders
        // are recycled and would otherwise keep the previous row's state. A closed course hides
        // the booking button and icon and disables the root, so the root's click handler is not
        // reached.
        if (item.isclose) {
            // 0xffea5500 is opaque #EA5500, the same accent colour used in the spans below.
            // 0xff666666 in the other branch is opaque grey.
            holder.tvExpireDate.setTextColor(0xffea5500);
            holder.tvBookRightNow.setVisibility(View.GONE);
            holder.ivCourseIcon.setVisibility(View.GONE);
            holder.llRoot.setEnabled(false);
        } else {
            holder.ivCourseIcon.setVisibility(View.VISIBLE);
            holder.tvExpireDate.setTextColor(0xff666666);
            holder.llRoot.setEnabled(true);
            // On an open course, the booking button shows only while classes_isover is false.
            if (item.classes_isover) {
                holder.tvBookRightNow.setVisibility(View.GONE);
            } else {
                holder.tvBookRightNow.setVisibility(View.VISIBLE);
            }
        }

        // The tip appears only when it has text and the course is not over. A null or empty zy_tip
        // hides it.
        if (!TextUtils.isEmpty(item.zy_tip) && !item.is_over) {
            holder.tvCourseTip.setVisibility(View.VISIBLE);
            holder.tvCourseTip.setText(item.zy_tip);
        } else {
            holder.tvCourseTip.setVisibility(View.GONE);
        }

        if (item.ele_agreement_flag == 0) {
            holder.llAgreement.setVisibility(View.VISIBLE);
            holder.tvAgreementTip.setText(SpannableUtils.ChangeColor(item.ele_list_tip, "#EA5500", 1));
            // The old listener is detached first because setChecked on a recycled switch would
            // otherwise fire the listener bound for the previous row and overwrite that row's
            // isAgree.
            holder.csbAgreement.setOnCheckedChangeListener(null);
            holder.csbAgreement.setChecked(item.isAgree);
            holder.csbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The choice is kept on the entity, so it survives scrolling and rebinding.
                    item.isAgree = isChecked;
                }
            });
        } else {
            holder.llAgreement.setVisibility(View.GONE);
        }
        // This listener is set whatever the flag is, including when the agreement block is hidden.
        holder.tvAgreementTip.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                actionListener.agreementClick(item);
            }
        });

        // tvDate was first set to buy_date above; for a finished course it is overwritten with
        // start_date, so the order of the two writes decides what shows. Example: is_over true
        // gives start_date, a hidden expiry and the finished string; false gives expire_date and a
        // highlighted classes_times.
        if (item.is_over) {
            holder.tvExpireDate.setVisibility(View.GONE);
            holder.tvClassesTimes.setText(R.string.string_course_is_over);
            holder.tvDate.setText(items.get(layoutPosition).start_date);
        } else {
            holder.tvExpireDate.setVisibility(View.VISIBLE);
            holder.tvExpireDate.setText(items.get(layoutPosition).expire_date);
            holder.tvClassesTimes.setText(SpannableUtils.ChangeColorAndBigSize(items.get(layoutPosition).classes_times, "#EA5500", 1));
        }

        // The booking button passes false and a root tap passes true as the second argument, so
        // the listener can tell the two entry points apart.
        holder.tvBookRightNow.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (actionListener != null) {
                    actionListener.goBookCourse(item, false);
                }
            }
        });

        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (actionListener != null) {
                    MyCourseItemEntity entity = items.get(layoutPosition);
                    // A null entry at the captured index is skipped rather than forwarded.
                    if (entity != null) {
                        actionListener.goBookCourse(entity, true);
                    }
                }
            }
        });

    }

    /**
     * With isRefresh true the list is emptied first, so the new page replaces the old rows;
     * otherwise the page is appended. The list passed in must not be null, since addAll is called
     * on it without a check. A full redraw follows either way.
     */
    public void addData(boolean isRefresh, List<MyCourseItemEntity> items) {
        if (isRefresh) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CourseActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the binding class
     * for this holder.
     */
    static class MyCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_icon)
        ImageView ivCourseIcon;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.expire_date)
        TextView tvExpireDate;
        @BindView(R.id.tv_classes_times)
        TextView tvClassesTimes;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_book_right_now)
        TextView tvBookRightNow;
        @BindView(R.id.ll_agreement)
        LinearLayout llAgreement;
        @BindView(R.id.tv_agreement_tip)
        TextView tvAgreementTip;
        @BindView(R.id.csb_agreement)
        CustomSwitchButton csbAgreement;
        @BindView(R.id.tv_course_tip)
        TextView tvCourseTip;

        MyCourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the screen that hosts the list. goBookCourse carries the tapped entity and
     * whether the tap came from the whole row (true) or from the booking button (false).
     */
    public interface CourseActionListener {
        void goBookCourse(MyCourseItemEntity item, boolean isSlide);

        void agreementClick(MyCourseItemEntity item);
    }

}
