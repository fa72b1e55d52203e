/*
 * Shows a user's coupons in a pull-to-refresh list. Each row shows the price, the usable-range
 * text, the title, condition tips, a background picture, and a stamp for expired or used coupons.
 * The base class holds the dataList, inflater and context used here. setData fills dataList, and
 * onCreateHolder and onBindHolder route through createCouponViewHolder and bindCoupon. Tapping a
 * usable coupon reports it to the ItemSelectedListener. Status 1 means usable, 2 expired and 3
 * used.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 描述：优惠券适配器
 */
public class MyCouponAdapter extends BaseRecyclerAdapter {

        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        private ItemSelectedListener listener;

        /**
         * Every dataList element must be a ResponseCouponEntity.MyCouponListEntity, because
         * bindCoupon casts each one.
         */
        public MyCouponAdapter(Context context, List dataList, KKPullToRefreshView recyclerView) {
                super(context, dataList, recyclerView);
        }

        public void setOnItemClickListener(ItemSelectedListener listener) {
                this.listener = listener;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return createCouponViewHolder(parent, viewType);
        }

        /**
         * Protected, so a subclass can override this to supply its own row holder.
         */
        protected CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the root layout params from item_my_coupon are not
                // applied.
                View view = inflater.inflate(R.layout.item_my_coupon, null);
                return new CouponViewHolder(view);
        }

        @Override
        protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
                // Holders built by createCouponViewHolder are CouponViewHolder, which this cast
                // relies on.
                bindCoupon((CouponViewHolder) holder, position);
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.tv_coupon_price)
                TextView mTvCouponPrice;
                @BindView(R.id.tv_coupon_content)
                TextView mTvCouponContent;
                @BindView(R.id.tv_coupon_name)
                TextView mTvCouponName;
                @BindView(R.id.rl_title)
                RelativeLayout mTitleLayout;
                @BindView(R.id.ll_item)
                RelativeLayout mRLItem;
                @BindView(R.id.iv_coupon_over)
                ImageView mCouponOver;
                @BindView(R.id.ll_tips)
                LinearLayout mTipLayout;

                CouponViewHolder(View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);
                }
        }

        /**
         * A null list is ignored entirely, with no clearing or redraw even on refresh. Otherwise
         * the page is appended, after clearing when isRefresh is true.
         */
        public void setData(List<ResponseCouponEntity.MyCouponListEntity> couponList, boolean isRefresh) {
                if (couponList != null) {
                        if (isRefresh) {
                                dataList.clear();
                        }
                        dataList.addAll(couponList);
                        notifyDataSetChanged();
                }
        }

        protected void bindCoupon(CouponViewHolder holder, int position) {
                // position is the dataList index as is; no header offset applies.
                final ResponseCouponEntity.MyCouponListEntity coupon = (ResponseCouponEntity.MyCouponListEntity) dataList.get(position);
                holder.mTvCouponContent.setText(coupon.getUsable_price_str());
                holder.mTvCouponName.setText(coupon.getTitle());
                holder.mTvCouponPrice.setText(coupon.getPrice_str());
                // The stamp is hidden first and shown again below only for non-usable status, so a
                // recycled row loses a stamp it no longer needs.
                holder.mCouponOver.setVisibility(View.GONE);
                holder.mTipLayout.removeAllViews();
                if (coupon.getCondition() != null && coupon.getCondition().size() != 0) {
                        // Each condition becomes a centered line with the tip icon on its left,
                        // 5dp below the previous line and 5dp from the icon. Usable coupons get
                        // black text and others the muted tip color.
                        for (int i = 0; i < coupon.getCondition().size(); i++) {
                                TextView tv = new TextView(context);
                                tv.setText((CharSequence) coupon.getCondition().get(i));
                                tv.setGravity(Gravity.CENTER);
                                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                tvParams.setMargins(0, DensityUtils.dpTopx(context, 5), 0, 0);

                                //提示图标
                                Drawable colorDrawable = context.getResources().getDrawable(R.drawable.ic_coupon_tips);
                                // setCompoundDrawables draws nothing without bounds, so the icon
                                // is first sized to its minimum width and height.
                                colorDrawable.setBounds(0, 0, colorDrawable.getMinimumWidth(), colorDrawable.getMinimumHeight());

                                tv.setCompoundDrawablePadding(DensityUtils.dpTopx(context, 5));
                                tv.setCompoundDrawables(colorDrawable, null, null, null);
                                holder.mTipLayout.addView(tv, tvParams);

                                tv.setTextColor(coupon.getStatus() == 1 ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.coupon_item_other_tip));
                        }
                }

                if (!TextUtils.isEmpty(coupon.getPic())) {
                        ImageLoader.loadNormalView(context, coupon.getPic(), -1, holder.mTitleLayout);
                }

                // Tap handling is attached only when getUsable is nonzero and a listener is
                // already set at bind time. Otherwise it is cleared, so a recycled row cannot
                // report another coupon. A listener set later takes effect at the next bind.
                if (coupon.getUsable() != 0 && listener != null) {
                        holder.mRLItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        listener.onItemSelected(coupon);
                                }
                        });
                } else {
                        holder.mRLItem.setOnClickListener(null);
                }


                //1可用 2已过期 3已使用
                if (coupon.getStatus() != 1) {
                        if (coupon.getStatus() == 2) {
                                holder.mCouponOver.setImageResource(R.drawable.ic_coupon_over);
                        } else if (coupon.getStatus() == 3) {
                                holder.mCouponOver.setImageResource(R.drawable.ic_coupon_userd);
                        }
                        holder.mCouponOver.setVisibility(View.VISIBLE);
                }
                holder.mTvCouponName.setTextColor(coupon.getStatus() == 1 ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.coupon_item_other_tip));
        }

        /**
         * Receives the tapped coupon entity; fires only for coupons whose usable value is nonzero.
         */
        public interface ItemSelectedListener {
                void onItemSelected(ResponseCouponEntity.MyCouponListEntity coupon);
        }
}
