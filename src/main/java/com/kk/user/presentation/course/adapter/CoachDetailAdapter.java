/*
 * Shows a list of coach evaluations inside a pull-to-refresh view through BaseRecyclerAdapter.
 * Each row shows a name, a day, a count and a like checkbox. The base class calls onCreateHolder
 * and onBindHolder, which hand off to the typed create and bind helpers. setData either replaces
 * or appends rows and then redraws the whole list.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.entity.DemoEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailAdapter extends BaseRecyclerAdapter {

    private List<DemoEntity> entities;


    public CoachDetailAdapter(Context context, List entities, KKPullToRefreshView mRecyclerView) {
        super(context, entities, mRecyclerView);
        // The base class receives the same list object, so in-place changes made by setData reach
        // both. A list created later by setData, when null was passed here, is held only in this
        // field.
        this.entities = entities;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoachHolder((CoachDetailHolder) holder, position);
    }

    protected CoachDetailHolder createCoachHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root element's layout parameters, so the row gets
        // the RecyclerView's default sizing.
        View v = LayoutInflater.from(context).inflate(R.layout.item_coach_evaluate, null);
        CoachDetailHolder holder = new CoachDetailHolder(v);
        return holder;
    }

    protected void bindCoachHolder(CoachDetailHolder holder, int position) {
        DemoEntity demoEntity = entities.get(position);
        holder.mTvDay.setText(demoEntity.getDay());
        holder.mTvEvaluateName.setText(demoEntity.getName());
        holder.mTvNum.setText(demoEntity.getNum());
        holder.mCbLike.setChecked(demoEntity.isLike());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createCoachHolder(parent, viewType);
    }

    public void setData(List<DemoEntity> data, boolean isRefresh) {
        // Passing true for isRefresh appends; only false clears the old rows first. Example: with
        // 10 rows, setData(5 new, false) leaves 5, while setData(5 new, true) leaves 15.
        if (!isRefresh && entities != null) entities.clear();
        if (entities == null) entities = new ArrayList<>();
        // data must not be null, or addAll throws.
        entities.addAll(data);
        notifyDataSetChanged();
    }

    class CoachDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_evaluate_name)
        TextView mTvEvaluateName;
        @BindView(R.id.cb_like)
        CheckBox mCbLike;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_day)
        TextView mTvDay;

        CoachDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
