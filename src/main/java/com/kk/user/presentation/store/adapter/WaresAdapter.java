/*
 * Shows food or equipment items in a pull-to-refresh list and reports row taps to an optional
 * listener. It works on the same wares list as the base adapter: addData replaces its contents
 * completely and clearAll empties it, and both then request a redraw. After setHeader, tap
 * positions are shifted back by one so they index the wares list instead of the row layout. That
 * means setHeader must run before taps arrive for the shift to apply.
 */
package com.kk.user.presentation.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.Logger;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.store.model.WaresEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class WaresAdapter extends BaseRecyclerAdapter<WaresAdapter.WaresHolder> {


    private List<WaresEntity> wares;

    private OnItemClickListener listener;

    /**
     * Set to true by setHeader and never reset in this class. Only onClick reads it.
     */
    private boolean hasHeader = false;

    public WaresAdapter(Context context, List<WaresEntity> wares, KKPullToRefreshView kkPullToRefreshView) {
        super(context, wares, kkPullToRefreshView);
        this.wares = wares;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public WaresHolder onCreateHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_or_equip, null);
        return new WaresHolder(convertView);
    }

    @Override
    public void onBindHolder(WaresHolder holder, final int position) {
        WaresEntity entity = wares.get(position);
        if (entity.priceString != null) {
            holder.priceView.setText(entity.priceString);
        } else {
            holder.priceView.setText("");
        }
        if (entity.description != null) {
            holder.descriptionView.setText(entity.description);
        } else {
            holder.descriptionView.setText("");
        }
        // The 【 and 】 brackets are stripped from the name, so 【Name】 shows as Name.
        if (null != entity.name) {
            holder.titleView.setText(entity.name.replaceAll("】", "").replaceAll("【", ""));
        } else {
            holder.titleView.setText("");
        }

        ImageLoader.loadRoundCornerImage(KKApplication.getApp().getApplicationContext(),
                entity.avatar_pic, R.drawable.ic_kk_default_round_small, 4, holder.imageView);
    }



    /**
     * Always replaces and never appends, because the list is cleared before the new data is added.
     * data must not be null, since addAll throws on null.
     */
    public void addData(List<WaresEntity> data) {
        wares.clear();
        wares.addAll(data);
        Logger.e("---------", wares);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.wares.clear();
        notifyDataSetChanged();
    }

    public void setHeader() {
        hasHeader = true;
    }

    public interface OnItemClickListener {
        void onItemClick(WaresEntity item, int position);
    }

    public  class WaresHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView priceView;
        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;

        public WaresHolder(View itemView) {
            super(itemView);

            priceView = (TextView) itemView.findViewById(R.id.tv_money);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            imageView = (ImageView) itemView.findViewById(R.id.iv_goods);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // a header row shifts the layout position by one
                if (hasHeader) {
                    // Example: with a header, a tap on layout position 3 reports wares item 2 with
                    // position 2.
                    listener.onItemClick((WaresEntity) wares.get(getLayoutPosition() - 1), getLayoutPosition() - 1);
                } else {
                    listener.onItemClick((WaresEntity) wares.get(getLayoutPosition()), getLayoutPosition());
                }
            }
        }


        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

}
