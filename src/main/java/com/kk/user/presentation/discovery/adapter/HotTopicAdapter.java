/*
 * Shows a list of hot topics. Each row has an optional label, an image, a title, like and comment
 * counts and a screen time, and a tap passes the topic's id to a listener. The adapter keeps the
 * list given to its constructor, and every addData call redraws all rows.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.discovery.model.HotTopicEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class HotTopicAdapter extends BaseRecyclerAdapter<HotTopicAdapter.HotTopicViewHolder> {

    public List<HotTopicEntity> topics;
    private HotTopicItemClickListener itemClickListener;

    public HotTopicAdapter(Context context, List<HotTopicEntity> list, KKPullToRefreshView pullToRefreshView) {
        super(context, list, pullToRefreshView);
        this.topics = list;
    }

    @Override
    public HotTopicViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HotTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_view, parent, false));
    }

    @Override
    public void onBindHolder(HotTopicViewHolder holder, final int position) {
        // When show_label is false the label is hidden with GONE, so it takes no space. Its text
        // is still set.
        holder.mTvTopicLabel.setVisibility(topics.get(position).show_label ? View.VISIBLE : View.GONE);
        holder.mTvTopicLabel.setText(topics.get(position).label);
        ImageLoader.loadNormalImage(holder.ivPic1.getContext(), topics.get(position).article_img, -1, holder.ivPic1);
        holder.mTvTopicTitle.setText(topics.get(position).title);
        // String.valueOf turns the counts into text, since setText(int) would treat a number as a
        // string resource id.
        holder.mTvLikeCount.setText(String.valueOf(topics.get(position).like_count));
        holder.mTvCommentCount.setText(String.valueOf(topics.get(position).comment_count));
        // A null screen_time shows as empty text instead of the word "null" that String.valueOf
        // would produce.
        holder.mTvScreenTime.setText(topics.get(position).screen_time == null ? "" : String.valueOf(topics.get(position).screen_time));

        // Only the topic id reaches the listener. Taps are ignored until setHotTopicItemClick has
        // been called.
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(topics.get(position).id);
                }
            }
        });
    }

    /**
     * 刷新数据
     * @param isRefresh 是否刷新
     * @param list 新添数据
     */
    public void addData(boolean isRefresh, List<HotTopicEntity> list) {
        // With isRefresh the old rows go first. list must not be null, because addAll is called on
        // it unconditionally. An empty list leaves the rows as they were, or empty after a
        // refresh.
        if (isRefresh) {
            this.topics.clear();
        }
        topics.addAll(list);
        // Appended pages also redraw every row here rather than notifying an inserted range, so no
        // header offset is involved.
        notifyDataSetChanged();
    }

    /**
     * 点击监听
     */
    public void setHotTopicItemClick(HotTopicItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HotTopicItemClickListener {
        void onItemClick(String id);
    }

    static class HotTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        @BindView(R.id.iv_pic1)
        ImageView ivPic1;

        @BindView(R.id.tv_topic_label)
        TextView mTvTopicLabel;

        @BindView(R.id.tv_topic_title)
        TextView mTvTopicTitle;

        @BindView(R.id.tv_topic_brief)
        TextView mTvTopicBrief;

        @BindView(R.id.tv_like_count)
        TextView mTvLikeCount;

        @BindView(R.id.tv_comment_count)
        TextView mTvCommentCount;

        @BindView(R.id.tv_screen_time)
        TextView mTvScreenTime;

        HotTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
