/*
 * Shows diet plans as rows in a pull-to-refresh list and opens a plan's detail screen when its row
 * is tapped. The constructor keeps its list as planList, and addData edits that list in place
 * before redrawing. onBindHolder fills each row from the PlanBriefEntity at its position and gives
 * the holder a new click listener. The holder is itself the click and long-click handler of its
 * row view and forwards each event to the listener last set on it.
 */
package com.kk.user.presentation.diet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.core.listener.ItemClickListener;
import com.kk.user.core.listener.ItemLongClickListener;
import com.kk.user.presentation.diet.model.PlanBriefEntity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

/**
 * 饮食计划列表Adapter
 */

public class PlanListAdapter extends BaseRecyclerAdapter<PlanListAdapter.PlanViewHolder> {

    private List<PlanBriefEntity> planList;
    /**
     * Passed unchanged to PlanDetailActivity.startPlanDetailActivity on each row tap.
     */
    private boolean fromSource = false;//判断从哪里来的
    public PlanListAdapter(Context context, List<PlanBriefEntity> objects, boolean fromSourse, KKPullToRefreshView listView) {
        super(context, objects, listView);
        this.fromSource = fromSourse;
        this.planList = objects;
    }

    @Override
    public PlanViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_diet_plans_new, parent, false);
        PlanViewHolder viewHolder = new PlanViewHolder(itemView);
        return viewHolder;
    }

    /**
     * firstFlag true replaces the rows and false appends to them. A null or empty list returns
     * before clearing, so a refresh that brings no plans keeps the old rows.
     */
    public void addData(boolean firstFlag, List<PlanBriefEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (firstFlag) {
            planList.clear();
        }
        planList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(PlanViewHolder holder, final int position) {
        // With no picture URL, no load is made and the image view keeps what it showed before.
        if (!TextUtils.isEmpty(planList.get(position).getList_pic_url())) {
            ImageLoader.loadNormalImage(context, planList.get(position).getList_pic_url(), R.drawable.bg_kk_default_rectangle, holder.backgroundImage);
        }

        // An empty field makes its view INVISIBLE rather than GONE, so the row keeps its layout
        // space.
        if (!TextUtils.isEmpty(planList.get(position).getName())) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(planList.get(position).getName());
        } else {
            holder.nameText.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(planList.get(position).getKeywords())) {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(planList.get(position).getKeywords());
        } else {
            holder.descText.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(planList.get(position).getKcal_range())) {
            holder.calText.setVisibility(View.VISIBLE);
            holder.calText.setText(planList.get(position).getKcal_range());
        } else {
            holder.calText.setVisibility(View.INVISIBLE);
        }

        holder.peopleText.setText(String.valueOf(planList.get(position).getUser_count()));
        // A total_day of 30 shows as "30天".
        holder.daysText.setText(planList.get(position).getTotal_day() + "天");

        // The listener uses the position captured at bind time and ignores positionInside. A tap
        // therefore opens the plan that was at this index when the row was bound.
        holder.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int positionInside) {
                PlanDetailActivity.startPlanDetailActivity(context, planList.get(position).getId(), fromSource);
            }
        });
    }

    public static class PlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        public ImageView backgroundImage;
        public TextView nameText, descText, calText, peopleText, daysText;
        /**
         * Both are null until set, and a tap with a null listener does nothing. This adapter never
         * calls setOnItemLongClickListener.
         */
        private ItemClickListener itemClickListener;
        private ItemLongClickListener itemLongClickListener;

        public PlanViewHolder(View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.iv_diet_background);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            calText = (TextView) itemView.findViewById(R.id.tv_cal);
            peopleText = (TextView) itemView.findViewById(R.id.tv_people);
            daysText = (TextView) itemView.findViewById(R.id.tv_days);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setOnItemClickListener(ItemClickListener onItemClickListener){
            this.itemClickListener = onItemClickListener;
        }

        public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener){
            this.itemLongClickListener = onItemLongClickListener;
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null){
                // getLayoutPosition gives the row's current position in the layout.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(itemLongClickListener != null){
                itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returns true even without a listener, so every long press counts as handled.
            return true;
        }
    }
}
