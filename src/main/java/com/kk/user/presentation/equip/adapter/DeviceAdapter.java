/*
 * RecyclerView adapter that shows Bluetooth devices by name and MAC address. It keeps the same
 * list reference it passes to BaseRecyclerAdapter and changes that list in place, so addData and
 * clearAll mutate it before calling notifyDataSetChanged. Row taps are forwarded by position to an
 * optional OnDeviceItemClickListener.
 */
package com.kk.user.presentation.equip.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class DeviceAdapter extends BaseRecyclerAdapter<DeviceAdapter.DeviceViewHolder> {
    /**
     * Holds the list given to the constructor; it is mutated in place and never replaced.
     */
    private List<BluetoothDevice> devices;

    private OnDeviceItemClickListener listener;

    public DeviceAdapter(Context context, List devices, KKPullToRefreshView recyclerView) {
        super(context, devices, recyclerView);
        this.devices = devices;
    }

    public void setListener(OnDeviceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DeviceViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes are not applied
        // from a parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_equips, null);
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void onBindHolder(DeviceViewHolder holder, int position) {
        // The holder keeps its bound position so a click can report it directly.
        holder.position = position;
        BluetoothDevice device = devices.get(position);
        holder.nameView.setText(device.getName());
        // getName() can return null, and setText then shows empty text.
        holder.addressView.setText("MAC: " + device.getAddress());
    }

    /**
     * false clears the old rows first, so false replaces and true appends: with 3 rows shown,
     * addData of 2 devices gives 5 rows with true and 2 rows with false.
     */
    public void addData(List deviceList, boolean isRefresh) {
        if (!isRefresh) {
            devices.clear();
        }
        devices.addAll(deviceList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        devices.clear();
        notifyDataSetChanged();
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nameView;
        public TextView addressView;
        public TextView stateView;
        public int position;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_order_name);
            addressView = itemView.findViewById(R.id.tv_watch_id);
            stateView = itemView.findViewById(R.id.tv_connect_state);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks do nothing until setListener has supplied a listener.
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    public interface OnDeviceItemClickListener {
        public void onItemClick(int position);
    }
}
