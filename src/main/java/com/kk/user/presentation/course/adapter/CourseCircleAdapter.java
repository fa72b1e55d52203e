/*
 * Binds topic posts into recycler rows for a pull-to-refresh view and reports row taps to a
 * listener; each post shows an author name, text, time and a round-cornered avatar. The list given
 * to the constructor is kept here and changed in place by addData and clearAll, each followed by a
 * redraw. After setHeader, tapped layout positions are shifted back by one before the topic is
 * looked up, to allow for a leading header row.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class CourseCircleAdapter extends BaseRecyclerAdapter<CourseCircleAdapter.TopicViewHolder> {

    private TopicClickListener listener;
    private boolean hasHeader = false;
    /**
     * Same list object that is passed to the base constructor. It is cleared and refilled in place
     * rather than replaced.
     */
    private List<TopicEntity> topics;

    public CourseCircleAdapter(Context context, List<TopicEntity> topics, KKPullToRefreshView recyclerView) {
        super(context, topics, recyclerView);
        this.topics = topics;
    }

    public void setListener(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TopicViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_circle, null);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindHolder(TopicViewHolder holder, int i) {
        final TopicEntity topicEntity = topics.get(i);

        // Null fields are bound as empty text so a recycled holder does not keep the previous
        // topic's value.
        if (topicEntity.user_name != null) {
            holder.nameView.setText(topicEntity.user_name);
        } else {
            holder.nameView.setText("");
        }

        if (topicEntity.text != null) {
            holder.contentView.setText(topicEntity.text);
        } else {
            holder.contentView.setText("");
        }

        if (topicEntity.screen_time != null) {
            holder.timeView.setText(topicEntity.screen_time);
        } else {
            holder.timeView.setText("");
        }

        ImageLoader.loadRoundCornerImage(KKApplication.getApp().getApplicationContext(), topicEntity.avatar, R.drawable.ic_default_user_avatar, 4, holder.thumb);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public ImageView thumb;

        public TopicViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With a header, layout position 1 is the first topic, so one is subtracted. For
                // example, a tap at layout position 3 reports topics.get(2) with position 2.
                if (hasHeader) {
                    listener.onItemClick(topics.get(getLayoutPosition() - 1), getLayoutPosition() - 1);
                } else {
                    listener.onItemClick(topics.get(getLayoutPosition()), getLayoutPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    public interface TopicClickListener {
        public void onItemClick(TopicEntity topicEntity, int position);
    }

    /**
     * A refresh replaces the current topics with the new page; otherwise the new page is appended
     * after them.
     */
    public void addData(List<TopicEntity> topics, boolean isRefresh) {
        if (isRefresh) {
            this.topics.clear();
        }
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.topics.clear();
        notifyDataSetChanged();
    }

    /**
     * One-way switch. Nothing here sets hasHeader back to false, so the offset stays for the
     * adapter's life.
     */
    public void setHeader() {
        hasHeader = true;
    }
}
