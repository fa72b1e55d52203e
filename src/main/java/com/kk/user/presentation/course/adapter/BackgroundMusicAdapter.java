/*
 * Lists background music tracks by name and highlights one selected row. setMusic stores the
 * selected index and asks the list to redraw. getView then gives that row the highlight drawable
 * and every other row a transparent background.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.user.R;

import java.util.List;

public class BackgroundMusicAdapter extends BaseAdapter {

    private Context context = null;
    private List<CourseMusic> musicList;
    /**
     * Index of the highlighted row. It starts at 0, so the first track is highlighted until
     * setMusic is called.
     */
    private int selectedPosition;

    public BackgroundMusicAdapter(Context context, List<CourseMusic> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    public void setMusic(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the track, so code that needs the track must
        // read musicList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class MusicViewHolder {
        TextView titleView;
        RelativeLayout itemBackground;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MusicViewHolder musicViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.background_music_item, null);
            musicViewHolder = new MusicViewHolder();
            musicViewHolder.titleView = (TextView) convertView.findViewById(R.id.music_item_tv);
            musicViewHolder.itemBackground = (RelativeLayout) convertView.findViewById(R.id.background_item);
            convertView.setTag(musicViewHolder);
        } else {
            musicViewHolder = (MusicViewHolder) convertView.getTag();
        }

        musicViewHolder.titleView.setText(musicList.get(position).name);
        // Both branches set the background because a recycled row may still carry the highlight
        // from the position it showed before.
        if (selectedPosition == position) {
            musicViewHolder.itemBackground.setBackgroundResource(R.drawable.music_item_bg);
        } else {
            musicViewHolder.itemBackground.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
