/*
 * Lists practice courses as rows with a picture, name, difficulty stars, duration, target body
 * parts, equipment and enrollment count. The caller's list is changed in place by addData and
 * removeData, each followed by a redraw. A null list makes the adapter report zero rows and ignore
 * those changes. Empty text fields hide their view but keep its space, while an enrollment of zero
 * or less removes that view from the layout.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.widget.RatingBar;

import java.util.List;

public class PracticeCoursesAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the holder of the row being bound. getView overwrites it on each call, so it only has
     * meaning during that call.
     */
    private PracticeViewHolder viewHolder;
    private List<PracticeCoursesEntity> courses;

    public PracticeCoursesAdapter(Context context, List<PracticeCoursesEntity> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter, so getItem and getView are not asked for a row.
        if (courses == null) return 0;
        return courses.size();
    }

    @Override
    public PracticeCoursesEntity getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new PracticeViewHolder();
            view = View.inflate(context, R.layout.item_my_practice_holder, null);
            viewHolder.thumb = (ImageView) view.findViewById(R.id.iv_background);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.rb_diff);
            viewHolder.durationView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.bodyView = (TextView) view.findViewById(R.id.tv_body);
            viewHolder.toolsView = (TextView) view.findViewById(R.id.tv_tools);
            viewHolder.peopleCountView = (TextView) view.findViewById(R.id.tv_people_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PracticeViewHolder) view.getTag();
        }

        // The newer picture URL is preferred and the older one is the fallback. If both are empty
        // the image is made invisible, which keeps the row height.
        String picUrl = courses.get(i).getApp_pic_url_new();
        if (TextUtils.isEmpty(picUrl)) {
            picUrl = courses.get(i).getApp_pic_url();
        }
        if (!TextUtils.isEmpty(picUrl)) {
            viewHolder.thumb.setVisibility(View.VISIBLE);
            ImageLoader.loadNormalImage(context, picUrl, -1, viewHolder.thumb);
        } else {
            viewHolder.thumb.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(courses.get(i).getName())) {
            viewHolder.nameView.setText(courses.get(i).getName());
            viewHolder.nameView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout fixed. The old text stays set but is
            // not shown.
            viewHolder.nameView.setVisibility(View.INVISIBLE);
        }

        viewHolder.ratingBar.setStar(courses.get(i).getDifficulty_number());

        if (!TextUtils.isEmpty(courses.get(i).getDuration())) {
            viewHolder.durationView.setText(courses.get(i).getDuration());
            viewHolder.durationView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.durationView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(courses.get(i).getTarget_bodys())) {
            viewHolder.bodyView.setText(courses.get(i).getTarget_bodys());
            viewHolder.bodyView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bodyView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(courses.get(i).getApparatus())) {
            viewHolder.toolsView.setText(courses.get(i).getApparatus());
            viewHolder.toolsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.toolsView.setVisibility(View.INVISIBLE);
        }

        // The count is always written, then hidden when it is zero or negative, so a shown count
        // always belongs to this row.
        viewHolder.peopleCountView.setText(String.valueOf(courses.get(i).getEnroll_number()));
        if (courses.get(i).getEnroll_number() <= 0) {
            viewHolder.peopleCountView.setVisibility(View.GONE);
        } else {
            viewHolder.peopleCountView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void addData(boolean isRefresh, List<PracticeCoursesEntity> courseEntities) {
        // With no backing list the new data is dropped rather than stored, so getDataCount stays
        // 0.
        if (this.courses == null) return;

        if (isRefresh) {
            courses.clear();
        }
        // courseEntities must not be null, since addAll throws on a null collection.
        courses.addAll(courseEntities);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        if (courses == null) {
            return 0;
        }
        return courses.size();
    }

    public void removeData(int position) {
        if (this.courses == null) return;
        // Out-of-range positions are ignored without a redraw. For example, removeData(5) on a
        // five-item list does nothing.
        if (position >= 0 && position < courses.size()) {
            courses.remove(position);
            notifyDataSetChanged();
        }
    }

    class PracticeViewHolder{
        public ImageView thumb;
        public TextView nameView;
        public RatingBar ratingBar;
        public TextView durationView;
        public TextView bodyView;
        public TextView toolsView;
        public TextView peopleCountView;
    }
}
