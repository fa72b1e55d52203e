/*
 * Shows gift exchange history rows in a pull-to-refresh list, binding each record's picture, name,
 * points, time, receiver, phone and address. The adapter keeps the same list object it hands to
 * the base adapter, so addData and clearAll change the rows the base class sees before asking for
 * a full redraw. Each holder stores the position it was last bound to, and row clicks are
 * registered but do nothing.
 */
package com.kk.user.presentation.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.Logger;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.store.model.GiftExchangeRecordItemEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class GiftRecordAdapter extends BaseRecyclerAdapter<GiftRecordAdapter.GiftRecordHolder> {
    private List<GiftExchangeRecordItemEntity> records;

    /**
     * The raw List is stored in the typed records field without a check, so every item must be a
     * GiftExchangeRecordItemEntity or onBindHolder fails with a ClassCastException.
     */
    public GiftRecordAdapter(Context context, List records, KKPullToRefreshView kkPullToRefreshView) {
        super(context, records, kkPullToRefreshView);
        this.records = records;
    }

    @Override
    public GiftRecordHolder onCreateHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_exchange_record, null);
        GiftRecordHolder holder = new GiftRecordHolder(convertView);

        return holder;
    }

    @Override
    public void onBindHolder(GiftRecordHolder holder, int position) {
        holder.position = position;
        GiftExchangeRecordItemEntity entity = records.get(position);
        String path = null;
        // gift_pic holds a JSON array of strings, and only the first entry is shown. A missing or
        // empty value, or an empty array, leaves path null, and null is then passed to the loader
        // together with the default rectangle drawable.
        if (!TextUtils.isEmpty(entity.gift_pic)) {
            List<String> array = JSON.parseArray(entity.gift_pic,String.class);
            if(array !=null && !array.isEmpty()) {
                path = array.get(0);
            }
        }
        Logger.e(path+"======================");
        ImageLoader.loadNormalImage(KKApplication.getApp().getApplicationContext(),
                path, R.drawable.bg_kk_default_rectangle, holder.giftImageView);
        // Every null field sets empty text rather than skipping the view, because holders are
        // recycled and would otherwise keep the previous row's text.
        if (entity.gift_name != null) {
            holder.nameView.setText(entity.gift_name);
        } else {
            holder.nameView.setText("");
        }
        // Points are turned into a string and put into the price format text from resources.
        holder.consumeView.setText(String.format(KKApplication.getApp().getApplicationContext().
                getResources().getString(R.string.gifts_exchange_record_giftkkPrice), entity.points + ""));

        String time = entity.exchange_time;
        if (!TextUtils.isEmpty(time)) {
            // The Chinese date markers are rewritten to a dashed form: 年 and 月 become dashes and 日
            // is dropped, so Y年M月D日 shows as Y-M-D.
            time = time.replace("年", "-").replace("月", "-").replace("日", "");
            holder.timeView.setText(String.format(KKApplication.getApp().getApplicationContext().getResources().
                    getString(R.string.gifts_exchange_record_time), time));
        } else {
            holder.timeView.setText("");
        }
        if (entity.mail_name != null) {
            holder.receiverView.setText(String.format(KKApplication.getApp().getApplicationContext().getResources().
                    getString(R.string.gifts_exchane_record_receiver), entity.mail_name));
        } else {
            holder.receiverView.setText("");
        }
        if (entity.mail_tele != null) {
            holder.phoneView.setText(entity.mail_tele);
        } else {
            holder.phoneView.setText("");
        }
        if (entity.address != null) {
            holder.addressView.setText(entity.address);
        } else {
            holder.addressView.setText("");
        }
    }

    /**
     * With isAppend false the list is emptied first, so the call replaces every row (refresh).
     * With true the new rows go after the existing ones. data must not be null, because addAll
     * throws on null.
     */
    public void addData(List<GiftExchangeRecordItemEntity> data, boolean isAppend) {
        if (!isAppend) {
            records.clear();
        }
        records.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.records.clear();
        notifyDataSetChanged();
    }

    public class GiftRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        private ImageView giftImageView;
        private TextView nameView;
        private TextView timeView;
        private TextView consumeView;
        private TextView receiverView;
        private TextView addressView;
        private TextView phoneView;

        public GiftRecordHolder(View itemView) {
            super(itemView);
            giftImageView = (ImageView) itemView.findViewById(R.id.iv_gift);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            consumeView = (TextView) itemView.findViewById(R.id.tv_consume);
            receiverView = (TextView) itemView.findViewById(R.id.tv_receiver);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            phoneView = (TextView) itemView.findViewById(R.id.tv_phone);

            // Only the click listener is set here, and onLongClick is not registered anywhere in
            // this class.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

}
