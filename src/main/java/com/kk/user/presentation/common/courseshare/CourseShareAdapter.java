/*
 * ListView adapter that shows one row per action, with the action's name and its duration
 * formatted by TimeFormatUtils. Rows use the view-holder pattern: a newly inflated row stores its
 * two TextViews in a holder set as the view's tag, and a recycled row takes them back from the
 * tag.
 */
package com.kk.user.presentation.common.courseshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.utils.TimeFormatUtils;

import java.util.List;

public class CourseShareAdapter extends BaseAdapter {
    private Context context = null;
    private List<CourseEncodeResponse1.ActionDurationTimesBean> items;

    public CourseShareAdapter(Context context, List<CourseEncodeResponse1.ActionDurationTimesBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {

        // items must not be null, since size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the bean, so callers that want the bean must index
        // items.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(int position, View convertview, ViewGroup parent) {

        CourseShareAdapter.ViewHolder holder;
        View view = convertview;
        // Only new rows run inflation and the findViewById lookups. Recycled rows take the holder
        // from their tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.course_share_item, null);
            holder = new CourseShareAdapter.ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.share_item_name);
            holder.contentView = (TextView) view.findViewById(R.id.share_item_content);
            view.setTag(holder);
        } else {
            holder = (CourseShareAdapter.ViewHolder) view.getTag();
        }
        holder.nameView.setText(items.get(position).getAction_name());
        // The raw duration value is converted to display text by TimeFormatUtils.getTotalTime
        // before it is shown.
        holder.contentView.setText(TimeFormatUtils.getTotalTime(items.get(position).getDuration_time()));
        return view;
    }

    static class ViewHolder {
        private TextView nameView;
        private TextView contentView;
    }

}
