/*
 * Shows reward records in a pull-to-refresh list. Each row gets a date, a panel of up to three
 * text lines built at bind time, and a reward amount colored by type. When the pull-to-refresh
 * view has a header, layout positions are shifted down by one so they index rewards directly.
 * buildStatusText colors the part of a status hint that follows a '%' marker. addData changes the
 * same rewards list handed to the base adapter and then redraws all rows.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.SpannableUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.me.model.RewardEntity;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class RewardsRecordAdapter extends BaseRecyclerAdapter<RewardsRecordAdapter.RewardsRecordViewHolder> {
    /**
     * This is the same list object that was passed to super, so changes made through it are seen
     * through both references.
     */
    public List<RewardEntity> rewards;
    public RewardsRecordAdapter(Context context, List<RewardEntity> data, KKPullToRefreshView pullToRefreshView) {
        super(context, data, pullToRefreshView);
        rewards = data;
    }

    @Override
    public RewardsRecordViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rewards_record, parent, false);
        return new RewardsRecordViewHolder(view);
    }

    @Override
    public void onBindHolder(RewardsRecordViewHolder holder, int position) {
        // a header view shifts the item positions by one
        int layoutPosition;
        // With a header present, the first record sits at layout position 1 and maps to rewards
        // index 0.
        if (pullToRefreshView.getHeaderView() != null) {
            layoutPosition = holder.getLayoutPosition() - 1;
        } else {
            layoutPosition = holder.getLayoutPosition();
        }
        RewardEntity rewardEntity = rewards.get(layoutPosition);
        holder.tvDate.setText(rewardEntity.date);
        // Holders are reused, so the lines added for an earlier record are removed first;
        // otherwise the panel would keep growing.
        holder.llInfoPanal.removeAllViews();
        // Lines are added in the order description, user, status, and each only when its text is
        // non-empty. A row can therefore have zero to three lines.
        if (!TextUtils.isEmpty(rewardEntity.description)) {
            TextView textView = new TextView(holder.tvDate.getContext());
            textView.setText(rewardEntity.description);
            textView.setTextColor(holder.tvDate.getContext().getResources().getColor(R.color.public_text_second_title_color));
            holder.llInfoPanal.addView(textView);
        }

        if (!TextUtils.isEmpty(rewardEntity.user)) {
            TextView textView2 = new TextView(holder.tvDate.getContext());
            textView2.setTextColor(holder.tvDate.getContext().getResources().getColor(R.color.public_text_second_title_color));
            textView2.setText(rewardEntity.user);
            holder.llInfoPanal.addView(textView2);
        }
        if (!TextUtils.isEmpty(rewardEntity.status_hint)) {
            TextView textView3 = new TextView(holder.tvDate.getContext());
            textView3.setText(buildStatusText(rewardEntity.status_hint, rewardEntity.reward_status));
            textView3.setTextColor(holder.tvDate.getContext().getResources().getColor(R.color.public_text_second_title_color));
            holder.llInfoPanal.addView(textView3);
        }
        // reward_type 1 is drawn in greenDark and 2 in red. Any other type leaves the current text
        // color unchanged.
        if (!TextUtils.isEmpty(rewardEntity.reward)) {
            if (rewardEntity.reward_type == 1) {
                holder.tvMoneyInfo.setTextColor(holder.tvDate.getContext().getResources().getColor(R.color.greenDark));
            }
            if (rewardEntity.reward_type == 2) {
                holder.tvMoneyInfo.setTextColor(holder.tvDate.getContext().getResources().getColor(R.color.red));
            }

            holder.tvMoneyInfo.setText(rewardEntity.reward);
        } else {
            // The text is overwritten even when the reward is empty, so a reused holder does not
            // show the previous record's amount.
            holder.tvMoneyInfo.setText("");
        }
    }

    // the '%' marks where the colored part of the hint starts; its color depends on the status
    private SpannableStringBuilder buildStatusText(String status_hint, int status) {
        // The result stays null only for an empty hint, and onBindHolder calls this method only
        // with non-empty hints.
        SpannableStringBuilder stringBuilder = null;
        if (!TextUtils.isEmpty(status_hint)) {
            if (status_hint.contains("%")) {
                // indexOf finds the first '%' while replaceAll drops every '%', so the range
                // starts where the first marker stood and runs to the end of the stripped text.
                // Example: for "Paid %15", start is 5 and need is "Paid 15" (length 7), so the
                // range 5 to 7 covers "15".
                int start = status_hint.indexOf("%");
                String need = status_hint.replaceAll("%", "");
                // Status 0 uses red, 1 uses colorPrimaryDark and 2 uses greenDark. Any other
                // status returns the hint unchanged, with the '%' still in it.
                if (status == 0) {
                    stringBuilder = SpannableUtils.formatColor(KKApplication.getApp(), need, R.color.red, start, need.length());
                } else if (status == 1) {
                    stringBuilder = SpannableUtils.formatColor(KKApplication.getApp(), need ,R.color.colorPrimaryDark, start, need.length());
                } else if (status == 2) {
                    stringBuilder = SpannableUtils.formatColor(KKApplication.getApp(), need, R.color.greenDark, start, need.length());
                } else {
                    stringBuilder = new SpannableStringBuilder(status_hint);
                }

            } else {
                stringBuilder = new SpannableStringBuilder(status_hint);
            }
        }
        return stringBuilder;
    }


    /**
     * Clearing with null data, null reward or empty data leaves the list empty. Otherwise records
     * are appended after the existing ones, and then all rows are redrawn.
     */
    public void addData(boolean clearOldData, RewardRecordResponseEntity data) {
        if (clearOldData) {
            rewards.clear();
        }
        if (data != null && data.reward != null && data.reward.size() > 0 ) {
            rewards.addAll(data.reward);
        }
        notifyDataSetChanged();
    }

    static class RewardsRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_money_info)
        TextView tvMoneyInfo;
        @BindView(R.id.iv_checked_icon)
        ImageView ivCheckedIcon;
        @BindView(R.id.ll_info_panal)
        LinearLayout llInfoPanal;
        RewardsRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
