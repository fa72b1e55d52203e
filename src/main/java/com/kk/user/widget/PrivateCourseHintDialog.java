/*
 * Shows a private-course dialog in one of two modes, chosen by which factory built it: a booking
 * confirmation for a course subject, or a result notice for a subscription attempt. onCreate reads
 * both argument keys, and the one that was not stored comes back null. onCreateDialog inflates the
 * layout, binds the views and calls initData, which fills them for whichever entity is present,
 * checking the subject first. The booking mode reports the class id through
 * OnConfirmClickListener, and the notice mode may post an EventBus event when dismissed.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

public class PrivateCourseHintDialog extends DialogFragment {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_knew)
    TextView mTvKnew;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_course_shop_name)
    TextView mTvCourseShopName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.tv_course_person_count)
    TextView mTvCoursePersonCount;
    @BindView(R.id.tv_course_state)
    TextView mTvCourseState;
    @BindView(R.id.split_line)
    View mSplitLine;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;

    @BindView(R.id.ll_subscribe)
    LinearLayout mLlSubscribe;

    /**
     * Set only for dialogs created from a subscribe result, stored under key_result.
     */
    private ResponsePrivateCourseSubscribeEntity subscribeEntity;
    /**
     * Set only for dialogs created from a course subject, stored under key_class.
     */
    private ResponsePrivateCourseEntity.SubjectsEntity subjectEntity;

    /**
     * Optional; only the booking mode's confirm button reads it.
     */
    private OnConfirmClickListener confirmListener;

    /**
     * Only key_result is stored, so subjectEntity stays null and initData takes the notice branch.
     */
    public static PrivateCourseHintDialog createDialogFragment(ResponsePrivateCourseSubscribeEntity entity) {
        PrivateCourseHintDialog dialog = new PrivateCourseHintDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_result", entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static PrivateCourseHintDialog createDialogFragment(ResponsePrivateCourseEntity.SubjectsEntity entity) {
        PrivateCourseHintDialog dialog = new PrivateCourseHintDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_class", entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by one of the factories; the key that was not stored yields null.
        subscribeEntity = getArguments().getParcelable("key_result");
        subjectEntity = getArguments().getParcelable("key_class");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.PrivateCourseDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_private_course_hint, null);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this, view);
        initData();
        builder.setView(view);
        return builder.create();
    }

    /**
     * With both entities null, no view is changed and the layout shows as inflated.
     */
    public void initData() {
        if (subjectEntity != null) {
            mLlConfirm.setVisibility(View.VISIBLE);
            mIvLogo.setImageResource(R.drawable.ic_timeorder_big);
            mTvTitle.setText("您即将预约");
            mTvKnew.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);
            mLlSubscribe.setVisibility(View.VISIBLE);
            mTvMonth.setText(subjectEntity.getClasses_month());
            mTvDay.setText(subjectEntity.getClasses_day());
            mTvCourseTitle.setText(subjectEntity.getTitle());
            mTvCourseShopName.setText(subjectEntity.getGym_name());
            mTvAddress.setText(subjectEntity.getGym_location());
            mTvCourseTime.setText(subjectEntity.getClasses_start_time());
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_info_time);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            // Leaves a gap of 4 dp, converted to pixels, between the clock icon and the time text.
            mTvCourseTime.setCompoundDrawablePadding(DensityUtils.dpTopx(getContext(), 4));
            mTvCourseTime.setCompoundDrawables(drawableLeft, null, null, null);

            // Needs at least two % marks. The text before the first % is dropped, the marks are
            // removed, and the span colors from index 0 up to the first space. Example: n%3/10%
            // slots becomes 3/10 slots, with 3/10 highlighted.
            if (subjectEntity.getEnroll_number().contains("%") && (subjectEntity.getEnroll_number().indexOf("%") != subjectEntity.getEnroll_number().lastIndexOf("%"))) {// 高亮
                String str = subjectEntity.getEnroll_number().substring(subjectEntity.getEnroll_number().indexOf("%")+1, subjectEntity.getEnroll_number().lastIndexOf("%"))
                        + subjectEntity.getEnroll_number().substring(subjectEntity.getEnroll_number().lastIndexOf("%")+1, subjectEntity.getEnroll_number().length());
                SpannableString ss = new SpannableString(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EA5500"));
                // Without a space, the joined text is shown uncolored.
                if (ss.toString().contains(" ")) {
                    ss.setSpan(colorSpan, 0, ss.toString().indexOf(" "), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mTvCoursePersonCount.setText(ss);
            } else {
                mTvCoursePersonCount.setText(subjectEntity.getEnroll_number());
            }
            Drawable drawableNumLeft = getResources().getDrawable(R.drawable.ic_info_num);
            drawableNumLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            mTvCoursePersonCount.setCompoundDrawablePadding(DensityUtils.dpTopx(getContext(), 4));
            mTvCoursePersonCount.setCompoundDrawables(drawableNumLeft, null, null, null);
            mTvCourseState.setVisibility(View.GONE);

            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class id is reported before the dialog closes; with no listener the
                    // dialog just closes.
                    if (confirmListener != null) {
                        confirmListener.onClick(String.valueOf(subjectEntity.getClasses_id()));
                    }
                    dismiss();
                }
            });
        } else if (subscribeEntity != null) {
            mTvTitle.setText(subscribeEntity.getTitle());
            // Here every % mark is removed, while the span keeps positions measured in the
            // original string. Example: a%bc%d joins to abcd; indexOf gives 1 and lastIndexOf
            // gives 4, so the span runs from 1 to 3 and covers bc.
            if (subscribeEntity.getReason().contains("%") && (subscribeEntity.getReason().indexOf("%") != subscribeEntity.getReason().lastIndexOf("%"))) {// 含有两个以上%号才高亮
                String[] str = subscribeEntity.getReason().split("%");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < str.length; i++) {
                    sb.append(str[i]);
                }
                SpannableString ss = new SpannableString(sb);

                int startIndex = subscribeEntity.getReason().indexOf("%");
                int endIndex = subscribeEntity.getReason().lastIndexOf("%");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EA5500"));
                ss.setSpan(colorSpan, startIndex, endIndex-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvContent.setText(ss);
            } else {
                mTvContent.setText(subscribeEntity.getReason());
            }

            // isSubmit chooses the logo here and, in the click handler below, whether dismissing
            // posts an event.
            if (subscribeEntity.isSubmit()) {
                mIvLogo.setImageResource(R.drawable.ic_alert_01);
            } else {
                mIvLogo.setImageResource(R.drawable.ic_alert_02);
            }
            mTvKnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event 51 is dispatched only for a submitted result, and always before the
                    // dialog closes.
                    if (subscribeEntity.isSubmit()) {
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(51));
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Receives the class id as a decimal string produced by String.valueOf.
     */
    public interface OnConfirmClickListener {
        void onClick(String classId);
    }

}
