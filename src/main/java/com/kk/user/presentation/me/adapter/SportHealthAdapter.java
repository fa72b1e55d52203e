/*
 * Shows order entries in a pull-to-refresh list. Each row gets a course name, price, picture, buy
 * time and section text from the MyOrderItemEntity at its position, and a tap passes that entity
 * to the optional listener. orders is the list object handed to the base adapter, and addData
 * clears or appends to it before redrawing every row. The listener is read at click time, so it
 * may be set before or after binding.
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

public class SportHealthAdapter extends BaseRecyclerAdapter<SportHealthAdapter.MyOrderViewHolder> {
    public List<MyOrderItemEntity> orders;
    private OnItemClickListener itemClickListener;
    /**
     * orders and the base adapter share the list passed in here.
     */
    public SportHealthAdapter(Context context, List<MyOrderItemEntity> data, KKPullToRefreshView pullToRefreshView) {
        super(context, data, pullToRefreshView);
        this.orders = data;
    }

    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached here and its root gets no
        // layout params from the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_my_order, null);
        MyOrderViewHolder myOrderViewHolder = new MyOrderViewHolder(view);
        return myOrderViewHolder;
    }

    @Override
    public void onBindHolder(MyOrderViewHolder holder, int position) {
        // The holder's layout position is used as the index, with no header offset. It is captured
        // for the click listener, which reads orders at that index when the tap happens.
        final int layoutPosition = holder.getLayoutPosition();
        holder.tvCourseName.setText(orders.get(layoutPosition).name);
        holder.tvCoursePrice.setText(orders.get(layoutPosition).payfee1);
        ImageLoader.loadNormalImage(holder.ivCoursePic.getContext(), orders.get(layoutPosition).avatar, -1, holder.ivCoursePic);
        holder.tvBuyTime.setText(orders.get(layoutPosition).buy_time);
        holder.tvCourseSection.setText(orders.get(layoutPosition).all_times);
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Taps are ignored until a listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(orders.get(layoutPosition));
                }
            }
        });
    }

    /**
     * If clearOldData is true and data is null or empty, the list ends empty. Otherwise new orders
     * are appended after the existing ones, and then all rows are redrawn.
     */
    public void addData(boolean clearOldData, List<MyOrderItemEntity> data) {
        if (clearOldData) {
            orders.clear();
        }
        if (data != null && data.size() > 0) {
            orders.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(MyOrderItemEntity entity);
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_course_section)
        TextView tvCourseSection;

        MyOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
