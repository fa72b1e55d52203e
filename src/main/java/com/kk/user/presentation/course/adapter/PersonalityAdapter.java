/*
 * Fills an AbsListView with square catalog tiles, each showing a full-width image and the
 * catalog's course count. Every tile is sized to itemSize by itemSize pixels on each bind, and
 * list positions map directly onto the catalogs list.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

import java.util.List;

public class PersonalityAdapter extends BaseAdapter {

    private Context context = null;
    private List<RecomCoursesEntity.CatalogsBean> catalogs;
    /**
     * Width and height, in pixels, given to every tile.
     */
    private int itemSize;


    public PersonalityAdapter(Context context, List<RecomCoursesEntity.CatalogsBean> catalogs, int itemSize) {
        this.context = context;
        this.catalogs = catalogs;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // Writes the catalog size to the error log each time the count is read.
        Log.e("PersonAdapter", String.valueOf(catalogs.size()));
        return catalogs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the catalog entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class PersonalityViewHolder {
        private ImageView image;
        private TextView nameView;
        private RelativeLayout container;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonalityViewHolder personalityViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personality, null);
            personalityViewHolder = new PersonalityViewHolder();
            personalityViewHolder.image = (ImageView) convertView.findViewById(R.id.personality_background);
            personalityViewHolder.nameView = (TextView) convertView.findViewById(R.id.personality_item_name);
            personalityViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.personality_item_bg);
            convertView.setTag(personalityViewHolder);
        } else {
            personalityViewHolder = (PersonalityViewHolder) convertView.getTag();
        }

        // Inflating with a null parent drops the layout's own root size. The square size is
        // therefore set here with the parameter type that AbsListView children use.
        personalityViewHolder.container.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        ImageLoader.loadFullWidthImage(context, catalogs.get(position).getAvatar(), R.drawable.bg_discovery_default, personalityViewHolder.image);
        personalityViewHolder.nameView.setText(catalogs.get(position).getCourse_count());

        return convertView;
    }
}
