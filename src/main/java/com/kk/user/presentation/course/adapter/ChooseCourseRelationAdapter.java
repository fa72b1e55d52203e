/*
 * Fills a RecyclerView with one row per purchased course subject, showing its title, purchase
 * date, sport plan and a coloured progress text. Subjects whose agreement flag is 0 also get an
 * agreement section. Its switch writes the user's choice back into the subject object, so the list
 * elements themselves hold the agreement state. Taps on the agreement tip and on the reserve
 * button are passed, with the row's subject, to the listener given through setCallBack.
 */
package com.kk.user.presentation.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.widget.CustomSwitchButton;

import java.util.List;

public class ChooseCourseRelationAdapter extends RecyclerView.Adapter<ChooseCourseRelationAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given, and agreement choices are written into its elements.
     */
    private List<IntelligentCourseListResult.UserSubjectListBean> subjects;
    private ChooseCourseRelationListener callBack;

    public void setCallBack(ChooseCourseRelationListener callBack) {
        this.callBack = callBack;
    }

    public ChooseCourseRelationAdapter(List<IntelligentCourseListResult.UserSubjectListBean> subjects) {
        super();
        this.subjects = subjects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_course_relation, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseCourseRelationAdapter.ViewHolder holder, int position) {
        final IntelligentCourseListResult.UserSubjectListBean subjectListBean = subjects.get(position);
        holder.mTvClassName.setText(subjectListBean.getTitle());
        holder.mTvBuyDate.setText(subjectListBean.getBuy_time_str());
        holder.mTvSportPlan.setText(subjectListBean.getSport_plan_str());
        // The progress text is styled through SpannableUtils with the colour #EA5500.
        holder.mTvCourseProgress.setText(SpannableUtils.ChangeColorAndBigSize(subjectListBean.getTimes_con_str(), "#EA5500", 1));
        if (subjectListBean.getEle_agreement_flag() == 0) {
            holder.llAgreement.setVisibility(View.VISIBLE);
            holder.tvAgreementTip.setText(SpannableUtils.ChangeColor(subjectListBean.getEle_list_tip(), "#EA5500", 1));
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire the previous row's listener and overwrite that subject's agreement.
            holder.csbAgreement.setOnCheckedChangeListener(null);
            holder.csbAgreement.setChecked(subjectListBean.isAgree());
            // Installed only after the checked state is set, so only user toggles update the
            // subject.
            holder.csbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    subjectListBean.setAgree(isChecked);
                }
            });
        } else {
            // Any flag value other than 0 hides the agreement section.
            holder.llAgreement.setVisibility(View.GONE);
        }
        // Both click listeners are set on every row whatever the flag, and callBack is used
        // without a null check, so setCallBack must be called before rows can be tapped.
        holder.tvAgreementTip.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                callBack.agreementClick(subjectListBean);
            }
        });
        holder.mTvReserve.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                callBack.onReserveClick(subjectListBean);
            }
        });
    }


    @Override
    public int getItemCount() {

        // A null or an empty list both give zero rows, so the adapter can be built with null and
        // onBindViewHolder is then never reached.
        return (subjects != null && !subjects.isEmpty()) ? subjects.size() : 0;
    }

    public interface ChooseCourseRelationListener {
        void agreementClick(IntelligentCourseListResult.UserSubjectListBean subjectListBean);

        void onReserveClick(IntelligentCourseListResult.UserSubjectListBean subjectListBean);
    }

    /**
     * The fields are not private so that the binding class can assign them directly.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView mTvClassName;
        @BindView(R.id.tv_reserve)
        TextView mTvReserve;
        @BindView(R.id.tv_course_progress)
        TextView mTvCourseProgress;
        @BindView(R.id.tv_buy_date)
        TextView mTvBuyDate;
        @BindView(R.id.tv_sport_plan)
        TextView mTvSportPlan;
        @BindView(R.id.ll_agreement)
        LinearLayout llAgreement;
        @BindView(R.id.tv_agreement_tip)
        TextView tvAgreementTip;
        @BindView(R.id.csb_agreement)
        CustomSwitchButton csbAgreement;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
