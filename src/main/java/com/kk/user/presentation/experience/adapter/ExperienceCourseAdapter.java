/*
 * Adapts a list of trial-class entries to rows, each showing a background image, a title and a
 * subtitle. The list passed to the constructor or to setExperienceListResult is held as given, and
 * any change redraws every row. onBindViewHolder reads the entry at the row's position. It also
 * puts a click handler on the image, which reports that entry's subject show id and title to the
 * registered ItemClickListener.
 */
package com.kk.user.presentation.experience.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;

import java.util.List;

public class ExperienceCourseAdapter extends RecyclerView.Adapter<ExperienceCourseAdapter.ExperienceViewHolder> {

    private List<ExperienceListResult.ResEntity> items;
    private ItemClickListener itemClickListener;

    public ExperienceCourseAdapter(List<ExperienceListResult.ResEntity> itemList) {
        items = itemList;
    }

    /**
     * Replaces the held list and redraws every row; the list must be non-null, because
     * getItemCount takes its size.
     */
    public void setExperienceListResult(List<ExperienceListResult.ResEntity> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public static class ExperienceViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private TextView titleView;
        private TextView subtitleView;

        public ExperienceViewHolder(View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.experience_item_background);
            titleView = (TextView) itemView.findViewById(R.id.experience_item_title);
            // The subtitle view is found by the id experience_item_title2 and shows the entry's
            // title1 field.
            subtitleView = (TextView) itemView.findViewById(R.id.experience_item_title2);
        }
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_experience_course_item, parent, false);
        return new ExperienceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.subtitleView.setText(items.get(position).getTitle1());

        // Loads the entry's pic into the background image, using the title view's context.
        ImageLoader.loadNormalImage(holder.titleView.getContext(), items.get(position).getPic(),
                -1, holder.backgroundImage);
        holder.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a listener is set; the entry is read at the position
                // captured when the row was bound.
                if (itemClickListener != null)
                    itemClickListener.onClick(items.get(position).getSubject_show_id(), items.get(position).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onClick(int subjectShowId, String name);
    }
}
