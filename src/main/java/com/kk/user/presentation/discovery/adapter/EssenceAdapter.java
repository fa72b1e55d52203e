/*
 * Supplies the rows of a topic list in which each row shows a topic's image and text, and reports
 * a tap with the row position, user_uuid and topic_uuid to an optional listener. The adapter keeps
 * the list given to its constructor and changes it in place. addData then tells the RecyclerView
 * which range changed. Indexes move up by one when the pull-to-refresh view has a header row.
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
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class EssenceAdapter extends BaseRecyclerAdapter<EssenceAdapter.EssenceViewHolder> {

    /**
     * The same list object given to the constructor; addData clears it and appends to it directly.
     */
    public List<TopicEntity> topics;

    private EssenceItemClickListener itemClickListener;

    public EssenceAdapter(Context context, List<TopicEntity> list, KKPullToRefreshView pullToRefreshView) {
        super(context, list, pullToRefreshView);
        this.topics = list;
    }

    @Override
    public EssenceViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essence_view, parent, false);
        return new EssenceViewHolder(view);
    }

    @Override
    public void onBindHolder(EssenceViewHolder holder, final int position) {
        ImageLoader.loadNormalPreview(holder.ivPic.getContext(), topics.get(position).essence_img, R.drawable.ic_kk_default_square_big, holder.ivPic, false, null);
        holder.tvTitle.setText(topics.get(position).text);
        // The listener captures this bind's position and reads the topic again when tapped. A tap
        // does nothing while no listener is set.
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position,
                            topics.get(position).user_uuid,
                            topics.get(position).topic_uuid);
                }
            }
        });
    }

    /**
     * 请求数据有变，刷新adapter
     * @param isRefresh 是否刷新
     * @param entity 新增数据
     */
    public void addData(boolean isRefresh, CircleEntity entity) {
        // A refresh drops the old topics first, so a refresh with a null or empty entity leaves
        // the list empty and redraws all rows.
        if (isRefresh) {
            this.topics.clear();
        }
        if (entity != null && entity.topics != null && entity.topics.size() > 0) {
            this.topics.addAll(entity.topics);
        }
        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            // On a load-more call, a null entity or null topic list sends no notification at all,
            // and an empty topic list notifies a zero-length range.
            if (entity != null && entity.topics != null) {
                // The start index is offset past the header row when one exists. Example: 10 old
                // topics, 5 new, header present gives 15 - 5 + 1 = 11.
                notifyItemRangeInserted(topics.size() - entity.topics.size() + (pullToRefreshView.getHeaderView() != null ? 1 : 0),
                        entity.topics.size());
            }
        }
    }

    /**
     * item条目监听事件
     */
    public void setEssenceClickListener(EssenceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives row taps with the row's position and that topic's user_uuid and topic_uuid.
     */
    public interface EssenceItemClickListener {
        void onItemClick(int position, String user_uuid, String topic_uuid);
    }

    static class EssenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        EssenceViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindHolder reads them without null
            // checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
