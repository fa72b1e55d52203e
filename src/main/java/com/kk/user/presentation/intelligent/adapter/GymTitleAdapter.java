/*
 * Renders top subjects as IntelligentTitleUnit items, each showing the subject's name and picture.
 * When a unit is tapped, the subject's ty flag, subject show id and name go to the
 * OnUnitClickListener. The listener has to be registered before rows are bound, because binding
 * attaches no click handler while it is null. setTopSubjectShowListBeans swaps in a new list and
 * triggers a full rebind.
 */
package com.kk.user.presentation.intelligent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.intelligent.view.IntelligentTitleUnit;

import java.util.List;

/**
 * 顶部标题
 */
public class GymTitleAdapter extends RecyclerView.Adapter<GymTitleAdapter.GymViewHolder> {

    private List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjects;

    public GymTitleAdapter(List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjects) {
        this.topSubjects = topSubjects;
    }

    public void setTopSubjectShowListBeans(List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjects) {
        this.topSubjects = topSubjects;
        notifyDataSetChanged();
    }

    @Override
    public GymViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GymViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.intelligent_type__adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(GymViewHolder holder, final int position) {
        holder.titleUnit.setUnitTitleText(topSubjects.get(position).getName());
        holder.titleUnit.setUnitTitleIcon(topSubjects.get(position).getPic());
        // Rows bound with no listener get only their text and icon. A recycled unit keeps whatever
        // click handler it had from an earlier bind, so registering the listener later only
        // affects rows bound after that.
        if (listener == null) return;
        holder.titleUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUnit(topSubjects.get(position).isTy(), topSubjects.get(position).getSubject_show_id(), topSubjects.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return topSubjects.size();
    }


    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    private OnUnitClickListener listener;

    public interface OnUnitClickListener {
        void onUnit(boolean ty, int subject_show_id, String name);
    }

    class GymViewHolder extends RecyclerView.ViewHolder {

        private IntelligentTitleUnit titleUnit;

        public GymViewHolder(View itemView) {
            super(itemView);
            titleUnit = (IntelligentTitleUnit) itemView.findViewById(R.id.mIntelligentTitleUnit);
        }
    }
}
