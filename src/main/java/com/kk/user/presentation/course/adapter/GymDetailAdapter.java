/*
 * Lists a gym's coaches inside a pull-to-refresh view through BaseRecyclerAdapter. Each row shows
 * an avatar loaded through ImageLoader and the coach name. A tap on any row goes through one
 * shared click listener to the GymItemClickListener, which receives no information about the row.
 * setData replaces the rows in place.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class GymDetailAdapter extends BaseRecyclerAdapter<GymDetailAdapter.ViewHolder> {

    private List<CoachEntity> coaches;
    private GymItemClickListener listener;

    public void setListener(GymItemClickListener listener) {
        this.listener = listener;
    }

    public GymDetailAdapter(Context context, List<CoachEntity> demoEntities, KKPullToRefreshView mRecycleView) {
        super(context, demoEntities, mRecycleView);
        // The base class gets the same list object, so setData's clear and addAll stay visible to
        // it. For setData to work, the list must be non-null and mutable.
        this.coaches = demoEntities;
    }

    public void setData(List<CoachEntity> data) {
        this.coaches.clear();
        this.coaches.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (coaches != null && coaches.size() > 0) ? coaches.size() : 0;
    }


    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coach_info2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        CoachEntity coachEntity = coaches.get(position);
        // Writing an empty string for a missing name keeps a recycled row from showing the
        // previous coach's name.
        if (!TextUtils.isEmpty(coachEntity.coach_name)) {
            holder.mTvCoachName.setText(coachEntity.coach_name);
        } else {
            holder.mTvCoachName.setText("");
        }
        ImageLoader.loadNormalImage(context, coachEntity.coach_avatar, R.drawable.ic_default_user_avatar, holder.mIvCoachAvatar);
        holder.mLLParent.setTag(position);
        holder.mLLParent.setOnClickListener(itemClickListener);
    }

    /**
     * One listener instance is shared by all rows. It routes by view id, so only clicks on the
     * parent layout reach the listener, and only when one has been set.
     */
    private KKClickListener itemClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_parent:
                    if (listener != null) {
                        listener.onItemClick();
                    }
                    break;
            }
        }
    };


    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coach_avatar)
        ImageView mIvCoachAvatar;
        @BindView(R.id.tv_coach_name)
        TextView mTvCoachName;
        @BindView(R.id.ll_parent)
        LinearLayout mLLParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GymItemClickListener {
        void onItemClick();
    }
}
