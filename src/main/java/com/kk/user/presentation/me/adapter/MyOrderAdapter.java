/*
 * Lists the user's orders in a pull-to-refresh list. Each row shows the name, price, picture,
 * purchase time and section count from one entity. A tap on the row hands that entity to an
 * OrderItemClickListener. addData either replaces or extends the shared list and then redraws.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

/**
 * 描述 我的订单adapter
 */
public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderAdapter.MyOrderViewHolder> {

    /**
     * The same list object given to the constructor; addData edits it in place.
     */
    public List<MyOrderItemEntity> items;
    private OrderItemClickListener itemClickListener;

    public MyOrderAdapter(Context context, List<MyOrderItemEntity> items, KKPullToRefreshView pullToRefreshLayout) {
        super(context, items, pullToRefreshLayout);
        this.items = items;
    }

    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params come from the RecyclerView's
        // defaults rather than from the XML.
        View view = View.inflate(parent.getContext(), R.layout.item_my_order, null);
        return new MyOrderViewHolder(view);
    }

    @Override
    public void onBindHolder(final MyOrderViewHolder holder, final int position) {
        // The holder's layout position, not the position argument, picks the entity. The click
        // handler reuses this captured index and reads the list at tap time.
        final int adapterPosition = holder.getLayoutPosition();
        holder.tvCourseName.setText(items.get(adapterPosition).name);
        holder.tvCoursePrice.setText(items.get(adapterPosition).payfee1);
        ImageLoader.loadNormalImage(holder.ivCoursePic.getContext(), items.get(adapterPosition).avatar, -1, holder.ivCoursePic);
        holder.tvBuyTime.setText(items.get(adapterPosition).buy_time);
        holder.tvCourseSection.setText(items.get(adapterPosition).all_times);
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(adapterPosition));
                }
            }
        });
    }

    /**
     * On refresh the list is cleared first. A null or empty list then adds nothing, so a refresh
     * with an empty page leaves no rows, while a non-refresh call leaves the list unchanged. The
     * redraw happens in every case.
     */
    public void addData(boolean isRefresh, List<MyOrderItemEntity> list) {
        if (isRefresh) {
            this.items.clear();
        }
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        @BindView(R.id.tv_course_section)
        TextView tvCourseSection;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        MyOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the hosting screen to receive the entity of a tapped order row.
     */
    public interface OrderItemClickListener {
        void onItemClick(MyOrderItemEntity item);
    }

}
