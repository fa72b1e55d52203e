/*
 * Fills a list-style AdapterView with one label per sport order, showing its name and switching
 * the label background on the order's status flag. Row views are reused through a holder kept in
 * the view's tag.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.online.model.SportCourse;

import java.util.List;

public class SportAdapter extends BaseAdapter {

    private Context context = null;
    private List<SportCourse.OrdersBean> orders;

    public SportAdapter(Context context, List<SportCourse.OrdersBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SportViewHolder holder = null;
        // Only a new view is inflated and looked up; a recycled view brings its holder back from
        // the tag, which avoids repeating findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sporst_home, null);
            holder = new SportViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.home_item_iv);
            view.setTag(holder);
        } else {
            holder = (SportViewHolder) view.getTag();
        }
        holder.nameView.setText(orders.get(i).getName());
        // The background is set in both branches so a reused row never keeps the previous order's
        // look.
        if (orders.get(i).isStatus()) {
            holder.nameView.setBackgroundResource(R.drawable.ic_port_no_select);
        } else {
            holder.nameView.setBackgroundResource(R.drawable.ic_sport_select);
        }
        return view;
    }

    static class SportViewHolder {
        private TextView nameView;
    }
}
