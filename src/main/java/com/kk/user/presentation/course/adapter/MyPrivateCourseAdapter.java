/*
 * Lists private course sessions in a pull-to-refresh RecyclerView. Each row shows the date, title,
 * gym, address and start time, an enrolment line, a status label and an attendance icon. The
 * adapter keeps the same list object it hands to BaseRecyclerAdapter, so setData's clear and
 * addAll change the data both of them see. BaseRecyclerAdapter calls onCreateHolder and
 * onBindHolder, which forward to createItemView and bindItem. Row taps reach the registered
 * CourseClickListener only for cancelled courses.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class MyPrivateCourseAdapter extends BaseRecyclerAdapter {
    
    /**
     * The same list reference given to the superclass; it must not be null, because setData clears
     * and appends to it.
     */
    private List<ResponsePrivateCourseEntity.SubjectsEntity> subjects;
    private CourseClickListener listener;


    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * listData is a raw List assigned unchecked to subjects, so its elements must be
     * SubjectsEntity or reading them in bindItem throws ClassCastException.
     */
    public MyPrivateCourseAdapter(Context context, List listData, KKPullToRefreshView refreshView) {
        super(context, listData, refreshView);
        subjects = listData;

    }

    public interface CourseClickListener {
        void onClick(ResponsePrivateCourseEntity.SubjectsEntity subjectsEntity);
    }

    public void setOnItemClickListener(CourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null subList is ignored. replaceAll true empties the list before appending, and false
     * appends after the existing rows; either way every row is redrawn.
     */
    public void setData(List<ResponsePrivateCourseEntity.SubjectsEntity> subList, boolean replaceAll) {
        if (subList == null) {
            return;
        }
        
        if (replaceAll) {
            subjects.clear();
        }
        
        subjects.addAll(subList);

        notifyDataSetChanged();
    }

    protected ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item's root are not applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_private_course, null));
    }

    protected void bindItem(ViewHolder holder, int position) {
        final ResponsePrivateCourseEntity.SubjectsEntity subject = subjects.get(position);

        Log.e("onBindHolder  :  " + position, subject.toString());

        String classesMonth = subject.getClasses_month();
        String classesDay = subject.getClasses_day();
        String courseTitle = subject.getTitle();
        String courseTime = subject.getClasses_start_time();
        String shopName = subject.getGym_name();
        final String courseAddress = subject.getGym_location();
        String secondWord = subject.getStringStatus();

        holder.mTvMonth.setText(classesMonth);
        holder.mTvDay.setText(classesDay);
        holder.mTvCourseTitle.setText(courseTitle);
        holder.mTvCourseShopName.setText(shopName);
        holder.mTvAddress.setText(courseAddress);
        holder.mTvCourseTime.setText(courseTime);
        // setCompoundDrawables draws nothing without bounds, so the icon's bounds are set to its
        // minimum size first.
        Drawable timeDrawable = context.getResources().getDrawable(R.drawable.ic_info_time);

        int dpWidth = timeDrawable.getMinimumWidth();
        int dpHeight = timeDrawable.getMinimumHeight();
        timeDrawable.setBounds(0, 0, dpWidth, dpHeight);

        holder.mTvCourseTime.setCompoundDrawablePadding(DensityUtils.dpTopx(context, 4));
        holder.mTvCourseTime.setCompoundDrawables(timeDrawable, null, null, null);

        // Resets the label to the normal background with black text before the status check,
        // because a recycled holder may still carry the white-on-other style.
        holder.mTvCourseState.setBackgroundResource(R.drawable.bg_private_course_status_normal);
        holder.mTvCourseState.setTextColor(context.getResources().getColor(R.color.black));
        // When enroll_number holds two or more '%', only the text between the first and last '%'
        // and the text after the last one are shown; the prefix and the marks are dropped. The
        // part before the first space is coloured #EA5500. For example, "a%3 people%/10" shows "3
        // people/10" with "3" coloured. With no space nothing is coloured, and with fewer than two
        // '%' the raw string is shown.
        if (subject.getEnroll_number().contains("%") && subject.getEnroll_number().indexOf("%") != subject.getEnroll_number().lastIndexOf("%")) {
            String coursePersonCount = subject.getEnroll_number().substring(subject.getEnroll_number().indexOf("%") + 1, subject.getEnroll_number().lastIndexOf("%"));
            String laterValue = subject.getEnroll_number().substring(subject.getEnroll_number().lastIndexOf("%") + 1, subject.getEnroll_number().length());
            SpannableString spannableString = new SpannableString(coursePersonCount + laterValue);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EA5500"));
            if (spannableString.toString().contains(" ")) {
                int startNumIndex = spannableString.toString().indexOf(" ");
                spannableString.setSpan(foregroundColorSpan, 0, startNumIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.mTvCoursePersonCount.setText(spannableString);
        } else {
            holder.mTvCoursePersonCount.setText(subject.getEnroll_number());
        }
        // Here the bounds come from the intrinsic size, again needed before setCompoundDrawables;
        // the padding is 4dp converted to pixels.
        Drawable numDrawable = context.getResources().getDrawable(R.drawable.ic_info_num);

        int minWidth = numDrawable.getIntrinsicWidth();
        int minHeight = numDrawable.getIntrinsicHeight();
        numDrawable.setBounds(0, 0, minWidth, minHeight);

        holder.mTvCoursePersonCount.setCompoundDrawablePadding(DensityUtils.dpTopx(context, 4));
        holder.mTvCoursePersonCount.setCompoundDrawables(numDrawable, null, null, null);
        holder.mTvCourseState.setText(secondWord);


        // Status 0 or cancelled hides the state icon and shows white text on the other background.
        // Statuses 11, 12 and 2 pick an icon; any other value hides the icon.
        if (subject.getStatus() == 0 || subject.isCancel()) {
            holder.mIvState.setVisibility(View.GONE);
            holder.mTvCourseState.setBackgroundResource(R.drawable.bg_private_course_status_other);
            holder.mTvCourseState.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mIvState.setVisibility(View.VISIBLE);
            // 0 serves as the "no icon" marker, since 0 is never a valid resource id.
            int stateResId = 0;
            if (subject.getStatus() == 11) {
                stateResId = R.drawable.ic_info_ontime;
            } else if (subject.getStatus() == 12) {
                stateResId = R.drawable.ic_info_late;
            } else if (subject.getStatus() == 2) {
                stateResId = R.drawable.ic_info_absent;
            }
            if (stateResId != 0) {
                holder.mIvState.setImageResource(stateResId);
            } else {
                holder.mIvState.setVisibility(View.GONE);
            }
        }
        // The handler is rebuilt on each bind so it holds this row's subject. Only cancelled
        // subjects are passed on, and a null listener is skipped.
        holder.mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject.isCancel()) {
                    if (listener != null) {
                        listener.onClick(subject);
                        Log.e("mLlLayout", "cancel = true");
                    }
                } else {
                    Log.e("mLlLayout", "cancel = false");
                }
            }
        });

    }

    /**
     * Fields are filled by ButterKnife.bind through the matching _ViewBinding class, which assigns
     * them directly, so they cannot be private.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month)
        TextView mTvMonth;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_course_time)
        TextView mTvCourseTime;
        @BindView(R.id.tv_course_person_count)
        TextView mTvCoursePersonCount;
        @BindView(R.id.tv_course_shop_name)
        TextView mTvCourseShopName;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_course_state)
        TextView mTvCourseState;
        @BindView(R.id.tv_course_title)
        TextView mTvCourseTitle;
        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;
        @BindView(R.id.iv_state)
        ImageView mIvState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
