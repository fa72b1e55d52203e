/*
 * Shows purchase records in a pull-to-refresh list. Each row gets a name, a price, a purchase time
 * and a picture, and the record type picks the price color and whether a right arrow shows. Rows
 * live in the list given to the constructor: addData clears it on refresh and otherwise appends to
 * it. Tapping a type 1 row that has order details copies row fields into that order object and
 * passes it to the ItemClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class MyConsumeAdapter extends BaseRecyclerAdapter<MyConsumeAdapter.MyOrderViewHolder> {

    private ItemClickListener itemClickListener;
    /**
     * Same list object passed to the base constructor. addData and onBindHolder use it directly,
     * so it must not be null.
     */
    public List<MyConsumeResponseEntity.ResBean> items;

    /**
     * @param context           上下文
     * @param datas             数据集合
     * @param pullToRefreshView 下拉刷新
     */
    public MyConsumeAdapter(Context context, List<MyConsumeResponseEntity.ResBean> datas, KKPullToRefreshView pullToRefreshView) {
        super(context, datas, pullToRefreshView);
        this.items = datas;
    }


    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_my_consume, null);
        return new MyOrderViewHolder(view);
    }

    @Override
    public void onBindHolder(MyOrderViewHolder holder, int position) {
        // An empty list binds nothing.
        if (items.size() == 0) {
            return;
        }
        final int itemPosition;
        // The layout position is used as the list index with no header offset.
        itemPosition = holder.getLayoutPosition();
        //名称
        if (!items.get(itemPosition).getName().isEmpty()) {
            holder.mConsumeName.setText(items.get(itemPosition).getName());
        }
        //价格
        if (!items.get(itemPosition).getPayfee1().isEmpty()) {
            holder.mConsumePics.setText(items.get(itemPosition).getPayfee1());

            // Type picks the look: 1 uses the primary color and shows the arrow, 2 uses grey and
            // hides it, and 3 hides the arrow but keeps the current color. Any other type changes
            // neither. Only type 1 rows open details on tap.
            switch (items.get(itemPosition).getType()) {
                case 1:
                    holder.mConsumePics.setTextColor(holder.mConsumePics.getContext().getResources().getColor(R.color.public_primary_color));
                    holder.mIvRightBlack.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.mConsumePics.setTextColor(holder.mConsumePics.getContext().getResources().getColor(R.color.gray));
                    holder.mIvRightBlack.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.mIvRightBlack.setVisibility(View.GONE);
                    break;
            }
        }
        //购买时间
        if (!items.get(itemPosition).getBuy_time().isEmpty()) {
            holder.mConsumeData.setText(items.get(itemPosition).getBuy_time());
        }
        //图片
        if (!items.get(itemPosition).getAvatar().isEmpty()) {
            ImageLoader.loadNormalImage(holder.mConsumePic.getContext(), items.get(itemPosition).getAvatar(), -1, holder.mConsumePic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Before reporting, the order details receive the row's avatar and name, and
                    // order_no and buy_time are copied from order_uuid and pay_time, so the
                    // receiver reads a single object. The object is modified in place on each tap.
                    if (items.get(itemPosition).getType() == 1 && items.get(itemPosition).getOrderDetailInfo() != null) {
                        items.get(itemPosition).getOrderDetailInfo().avatar = items.get(itemPosition).getAvatar();
                        items.get(itemPosition).getOrderDetailInfo().order_no = items.get(itemPosition).getOrderDetailInfo().order_uuid;
                        items.get(itemPosition).getOrderDetailInfo().buy_time = items.get(itemPosition).getOrderDetailInfo().pay_time;
                        items.get(itemPosition).getOrderDetailInfo().name = items.get(itemPosition).getName();

                        itemClickListener.onItemClick(items.get(itemPosition).getOrderDetailInfo());
                    }
                }
            }
        });
    }

    /**
     * On refresh the list is cleared first. A null or empty page then only redraws, so a refresh
     * with no results empties the list.
     */
    public void addData(boolean isRefresh, List<MyConsumeResponseEntity.ResBean> resBeans) {
        if (isRefresh)
            items.clear();
        if (resBeans != null && resBeans.size() > 0)
            items.addAll(resBeans);
        notifyDataSetChanged();
    }

    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.consume_name)
        TextView mConsumeName;
        @BindView(R.id.consume_pics)
        TextView mConsumePics;
        @BindView(R.id.consume_pic)
        ImageView mConsumePic;
        @BindView(R.id.consume_data)
        TextView mConsumeData;

        @BindView(R.id.iv_right_black)
        ImageView mIvRightBlack;

        MyOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(MyOrderItemEntity itemEntity);
    }
}
