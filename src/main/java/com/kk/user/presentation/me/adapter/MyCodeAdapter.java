/*
 * Shows a list of exchange codes as rows in a pull-to-refresh list. Each row has the code, its
 * expiry time, a state (used, expired, or usable with give and use links) and a collapsible panel
 * of detail lines. The row list passed to the base constructor is kept here, and addData refills
 * it in place from a server response and redraws. Each entity's is_open flag holds its panel's
 * expanded state, so the state survives scrolling and rebinding. Give and use taps go to the
 * MyCodeClickListener set through setOnMyCodeClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.me.model.ExchangCodeDetailEntity;
import com.kk.user.presentation.me.model.ExchangeCodeEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MyCodeAdapter extends BaseRecyclerAdapter<MyCodeAdapter.MyCodeViewHolder> {

        /**
         * Hint from the last response that carried a non-empty one. A missing or empty hint keeps
         * the previous value.
         */
        public String messageHint;
        /**
         * Rows shown, indexed by layout position minus the header row when there is one.
         */
        private List<ExchangeCodeEntity> exchangeCodes;
        private MyCodeClickListener clickListener;

        public MyCodeAdapter(Context context, List<ExchangeCodeEntity> datas, KKPullToRefreshView pullToRefreshView) {
                super(context, datas, pullToRefreshView);
                // A null list is replaced by an empty one only here; the base constructor has
                // already received null.
                if (datas == null) {
                        exchangeCodes = new ArrayList<>();
                } else {
                        exchangeCodes = datas;
                }
        }

        @Override
        public MyCodeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // Inflating with no parent means the root layout params in item_my_code are not
                // applied to the row.
                View view = View.inflate(parent.getContext(), R.layout.item_my_code, null);
                return new MyCodeViewHolder(view);
        }

        @Override
        public void onBindHolder(final MyCodeViewHolder holder, int position) {
                final int clickPosition;
                // When the pull-to-refresh view has a header, layout position 0 is that header, so
                // data rows shift by one. For example, layout position 3 reads exchangeCodes index
                // 2.
                if (pullToRefreshView.getHeaderView() != null) {
                        clickPosition = holder.getLayoutPosition() - 1;
                } else {
                        clickPosition = holder.getLayoutPosition();
                }
                // Restores the panel from the stored flag, because a recycled holder may still
                // show another row's open state.
                holder.llContent.setVisibility(exchangeCodes.get(clickPosition).is_open ? View.VISIBLE : View.GONE);
                updateDetailToggle(holder, clickPosition);

                // Used is checked before expired, so a code flagged as both shows the used label.
                if (exchangeCodes.get(clickPosition).hasused) {
                        holder.tvUse.setVisibility(View.GONE);
                        holder.tvGiving.setVisibility(View.GONE);
                        holder.tvUsed.setVisibility(View.VISIBLE);
                        holder.tvUsed.setText(R.string.string_code_used);
                        holder.tvUsed.setTextColor(Color.parseColor("#FF818A8D"));
                } else if (exchangeCodes.get(clickPosition).has_expired) {
                        holder.tvUse.setVisibility(View.GONE);
                        holder.tvGiving.setVisibility(View.GONE);
                        holder.tvUsed.setVisibility(View.VISIBLE);
                        holder.tvUsed.setText(R.string.string_code_overdue);
                        holder.tvCode.setTextColor(Color.parseColor("#FF818A8D"));
                } else {
                        holder.tvGiving.setVisibility(View.VISIBLE);
                        holder.tvUse.setVisibility(View.VISIBLE);
                        holder.tvUsed.setVisibility(View.GONE);
                        holder.tvUse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        holder.tvUse.getPaint().setAntiAlias(true);
                        holder.tvCode.setTextColor(Color.parseColor("#FF363636"));
                        holder.tvGiving.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        holder.tvGiving.getPaint().setAntiAlias(true);

                        // Listeners are attached only in this branch. In the other branches both
                        // links are GONE, so a listener left over on a recycled holder cannot be
                        // tapped.
                        holder.tvGiving.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        if (clickListener != null) {
                                                // Looks up the entity at tap time, using the index
                                                // fixed when the row was bound.
                                                clickListener.onGiveClick(exchangeCodes.get(clickPosition));
                                        }
                                }
                        });

                        holder.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        if (clickListener != null) {
                                                // Use passes only the code string, while give passes
                                                // the whole entity.
                                                clickListener.onUseClick(exchangeCodes.get(clickPosition).subject_code);
                                        }
                                }
                        });
                }

                holder.tvCode.setText(exchangeCodes.get(clickPosition).subject_code);
                holder.tvEndTime.setText(exchangeCodes.get(clickPosition).expire_time);
                // Child views are rebuilt on every bind, so a code with no details shows none.
                addDetailViews(holder, clickPosition);
                final int detailPosition = clickPosition;
                holder.tvViewDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Visibility is set from the old flag before the flag flips. An
                                // open row (is_open true) becomes GONE, then is_open turns false
                                // and the toggle shows the open text with a down arrow.
                                holder.llContent.setVisibility(exchangeCodes.get(detailPosition).is_open ? View.GONE : View.VISIBLE);
                                exchangeCodes.get(detailPosition).is_open = !exchangeCodes.get(detailPosition).is_open;
                                updateDetailToggle(holder, detailPosition);
                        }
                });
        }

        /**
         * Sets the toggle label and its right-side arrow from is_open: shrink text with an up
         * arrow when open, open text with a down arrow when closed. It runs on bind and after each
         * tap so the label matches the panel.
         */
        private void updateDetailToggle(MyCodeViewHolder holder, int position) {
                holder.tvViewDetail.setText(exchangeCodes.get(position).is_open ?
                                holder.tvViewDetail.getResources().getString(R.string.string_arraw_shrink) : holder.tvViewDetail.getResources().getString(R.string.string_arraw_open));
                holder.tvViewDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.tvViewDetail.getResources().
                                getDrawable(exchangeCodes.get(position).is_open ? R.drawable.ic_code_up : R.drawable.ic_code_down), null);
        }

        /**
         * Replaces all rows with the response's subject_codes. A null response or a null list
         * leaves the adapter empty, and the whole list redraws.
         */
        public void addData(MyCodeResponseEntity responseEntity) {
                if (responseEntity != null && !TextUtils.isEmpty(responseEntity.message_hint)) {
                        messageHint = responseEntity.message_hint;
                }
                // Clears in place rather than assigning a new list, so the list object handed to
                // the constructor remains the one that changes.
                exchangeCodes.clear();
                if (responseEntity != null && responseEntity.subject_codes != null) {
                        exchangeCodes.addAll(responseEntity.subject_codes);
                }
                notifyDataSetChanged();
        }

        /**
         * ButterKnife fills the annotated fields from the row view in the constructor. The fields
         * are package-private so the binding class in this package can assign them.
         */
        static class MyCodeViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.tv_code)
                TextView tvCode;
                @BindView(R.id.tv_use)
                TextView tvUse;
                @BindView(R.id.tv_giving)
                TextView tvGiving;
                @BindView(R.id.tv_used)
                TextView tvUsed;
                @BindView(R.id.tv_view_detail)
                TextView tvViewDetail;
                @BindView(R.id.tv_end_time)
                TextView tvEndTime;
                @BindView(R.id.ll_content)
                LinearLayout llContent;
                @BindView(R.id.ll_root)
                LinearLayout llRoot;

                MyCodeViewHolder(View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);
                }
        }

        /**
         * Rebuilds the panel. It first removes old lines, then adds one black 16sp line per
         * detail. Each line joins title and text with no separator, so title "A:" and text "B"
         * shows "A:B". The vertical padding of 10 is in pixels.
         */
        private void addDetailViews(MyCodeViewHolder holder, int position) {
                holder.llContent.removeAllViews();
                if (exchangeCodes.get(position).details != null && exchangeCodes.get(position).details.size() != 0) {
                        for (ExchangCodeDetailEntity entity : exchangeCodes.get(position).details) {
                                TextView tv = new TextView(holder.llContent.getContext());
                                tv.setText(entity.title + entity.text);
                                tv.setPadding(0, 10, 0, 10);
                                tv.setTextSize(16);
                                tv.setTextColor(Color.BLACK);
                                holder.llContent.addView(tv);
                        }
                }
        }

        public void setOnMyCodeClickListener(MyCodeClickListener listener) {
                this.clickListener = listener;
        }

        /**
         * Callbacks for the usable-row links; neither fires for used or expired codes, whose links
         * are hidden.
         */
        public interface MyCodeClickListener {
                void onGiveClick(ExchangeCodeEntity entity);

                void onUseClick(String subjectCode);
        }
}
