/*
 * Feeds a pull-to-refresh list that shows either notices or reminders in one row layout, chosen
 * once by the mode given to the constructor. The constructor keeps the caller's list under the
 * field for that mode. The matching addNoticeData or addRemindData call mutates that list and
 * tells the RecyclerView what changed, and onBindHolder reads it to fill each row. In reminder
 * mode, addRemindData must run before rows bind, because the last-read id it loads decides which
 * rows get the new-item icon.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.NoticeEntity;
import com.kk.user.presentation.me.model.RemindEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.utils.UserSpCache;
import com.kk.user.widget.RatioLayout;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class AnnounceRecyclerViewAdapter extends BaseRecyclerAdapter<AnnounceRecyclerViewAdapter.AnnounceViewHolder> {

    private int mode = 0; //0公告；1提醒
    private OnAnnounceItemClickListener itemClickListener;
    /**
     * Highest reminder id that counts as read; any reminder with a larger id is drawn as new. It
     * stays 0 until addRemindData loads it, so until then every reminder counts as new.
     */
    private long lastReadId = 0;
    public List<NoticeEntity> notices;
    public List<RemindEntity> reminds;

    /**
     * Only the field that matches mode is set and the other stays null, so each instance must use
     * only its own mode's add method. Because the cast is unchecked, a wrong element type shows up
     * later as a ClassCastException when a row reads it.
     */
    public <T> AnnounceRecyclerViewAdapter(Context context, List<T> objects, KKPullToRefreshView pullToRefreshView, int mode) {
        super(context, objects, pullToRefreshView);
        this.mode = mode;
        if(this.mode == 0) {
            notices = (List<NoticeEntity>) objects;
        } else if(this.mode == 1) {
            reminds = (List<RemindEntity>) objects;
        }
    }

    @Override
    public AnnounceViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AnnounceViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announce_layout, parent, false)
        );
    }

    @Override
    public void onBindHolder(final AnnounceViewHolder holder, int position) {
        // The holder's layout position is captured as final so that the click listener below reads
        // the same notice that was bound.
        final int layoutPosition = holder.getLayoutPosition();

        // resId picks the icon drawn left of the title: the notice icon in mode 0, or the new or
        // normal reminder icon in mode 1.
        int resId = 0;
        if(mode == 0) {
            resId = R.drawable.ic_announce_notice;
            holder.llRoot.setBackgroundDrawable(holder.llRoot.getContext().getResources().getDrawable(R.drawable.bg_public_white_selector));
            holder.tvTitle.setText(notices.get(layoutPosition).title);
            holder.tvDate.setText(notices.get(layoutPosition).createTime);
            // When a notice has a null abstract, the description text is left untouched.
            if(notices.get(layoutPosition).abstractJson != null) {
                holder.tvDesc.setText(notices.get(layoutPosition).abstractJson.content);
            }
            // The picture area shows only for an abstract with a non-empty image URL. Otherwise it
            // is GONE, so text-only rows take no space for it.
            if(notices.get(layoutPosition).abstractJson != null && !TextUtils.isEmpty(notices.get(layoutPosition).abstractJson.img)) {
                holder.rlPic.setVisibility(View.VISIBLE);
                ImageLoader.loadSquareAvatar(holder.ivPic.getContext(), notices.get(layoutPosition).abstractJson.img, R.drawable.bg_gray_shape, holder.ivPic);
            } else {
                holder.rlPic.setVisibility(View.GONE);
            }
            holder.llRoot.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if(itemClickListener != null) {
                        // Passes the notice's h5_url to the listener; a tap does nothing when no
                        // listener is set.
                        itemClickListener.onItemClick(notices.get(layoutPosition).h5_url);
                    }
                }
            });

        } else if(mode == 1) {
            // Example: with lastReadId 40, a reminder with id 41 gets the new icon and one with id
            // 40 gets the normal icon.
            if(reminds.get(layoutPosition).id > lastReadId) {
                resId = R.drawable.ic_notify_new;
                // An event with arguments 3 and 0 is dispatched each time an unread reminder
                // binds, so scrolling that row back into view sends it again.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(3, 0));
            } else {
                resId = R.drawable.ic_notify_normal;
            }
            holder.tvTitle.setText(reminds.get(layoutPosition).title);
            holder.tvDate.setText(reminds.get(layoutPosition).screen_time);
            holder.rlPic.setVisibility(View.GONE);
            holder.tvDesc.setText(reminds.get(layoutPosition).content);
        }

        Drawable drawable = holder.ivPic.getContext().getResources().getDrawable(resId);
        if(drawable != null) {
            // The icon gets 20dp square bounds converted to pixels, because setCompoundDrawables
            // draws nothing for a drawable without bounds.
            drawable.setBounds(0, 0, DensityUtils.dpTopx(holder.ivPic.getContext(), 20), DensityUtils.dpTopx(holder.ivPic.getContext(), 20));
            holder.tvTitle.setCompoundDrawables(drawable, null, null, null);
        }

    }

    /**
     * A refresh replaces the notice list and redraws every row; any other call appends the page.
     * Example: with 10 notices and 5 returned, the list grows to 15 and positions 10 to 14 are
     * reported as inserted. A null or empty response inserts nothing, and on refresh it leaves the
     * list empty.
     */
    public void addNoticeData(boolean isRefresh, AnnounceResponseEntity responseEntity) {
        if(isRefresh) {
            notices.clear();
        }
        if(responseEntity != null && responseEntity.notices != null && responseEntity.notices.size() > 0) {
            notices.addAll(responseEntity.notices);
        }
        if(isRefresh) {
            notifyDataSetChanged();
        } else {
            int insertCount = responseEntity != null && responseEntity.notices != null ? responseEntity.notices.size() : 0;
            notifyItemRangeInserted(notices.size() - insertCount, insertCount);
        }
    }

    public void addRemindData(boolean isRefresh, RemindResponseEntity responseEntity) {
        // The last-read id is reloaded from the cache on every call, defaulting to 0, before rows
        // bind against the new data.
        lastReadId = (Long) UserSpCache.get(UserSpCache.messageRemindLatestIdKey, (long) 0);
        if(isRefresh) {
            reminds.clear();
        }
        if(responseEntity != null && responseEntity.messages != null && responseEntity.messages.size() > 0) {
            reminds.addAll(responseEntity.messages);
        }
        if(isRefresh) {
            notifyDataSetChanged();
        } else {
            int insertCount = responseEntity != null && responseEntity.messages != null ? responseEntity.messages.size() : 0;
            notifyItemRangeInserted(reminds.size() - insertCount, insertCount);
        }
    }

    public void setOnItemClickListener(OnAnnounceItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills the annotated fields from itemView, which
     * must contain every bound id.
     */
    static class AnnounceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.rl_pic)
        RatioLayout rlPic;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        AnnounceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the h5_url of a tapped notice. Reminder rows set no click handler, so this is only
     * called in mode 0.
     */
    public interface OnAnnounceItemClickListener {
        void onItemClick(String url);
    }

}
