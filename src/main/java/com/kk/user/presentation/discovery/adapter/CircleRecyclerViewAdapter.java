/*
 * Shows circle topics in a pull-to-refresh RecyclerView and applies local edits to that list after
 * user actions. onCreateHolder inflates the same row layout for every item, and onBindHolder hands
 * each part of the row to CircleItemBinder static helpers, passing the listener, the list type and
 * the current user's details. Those details and listType are set only by addData, so rows bound
 * before its first call get nulls and 0. The refresh methods take a topics index, edit the list in
 * place and then notify. Adapter positions are shifted by one whenever the pull-to-refresh view
 * has a header.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;
import com.kk.user.presentation.discovery.view.CircleActionListener;
import com.kk.user.widget.RatioLayout;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CircleRecyclerViewAdapter  extends BaseRecyclerAdapter<CircleRecyclerViewAdapter.CircleViewHolder> {
    /**
     * Holds the list given to the constructor; addData and the refresh methods edit this instance
     * in place rather than replacing it.
     */
    public List<TopicEntity> topics ;
    /**
     * Set by each addData call; the value 400 hides the more icon on every row.
     */
    private int listType;
    private CircleActionListener clickListener;
    private Context context2;
    /**
     * Current user's details, stored by addData and passed to setMore each time a row is bound.
     */
    private String currentUserUuid;
    private String currentUserType;
    private String currentUserName;

    public CircleRecyclerViewAdapter(Context context, List<TopicEntity> topics, KKPullToRefreshView pullToRefreshView) {
        super(context, topics, pullToRefreshView);
        context2 = context;
        this.topics =topics;
    }

    /**
     * The position argument is not used because every row inflates the same layout.
     */
    @Override
    public CircleViewHolder onCreateHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dicovery_circle, parent, false);
        CircleViewHolder viewHolder = new CircleViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindHolder(CircleViewHolder holder, final int position) {
        // position is used directly as the topics index and is passed on to the binders and the
        // row-click callback.
        final TopicEntity entity = topics.get(position);
        CircleItemBinder.setAvatar(context2,holder,entity,clickListener);
        CircleItemBinder.setUserName(holder,entity,clickListener);
        // listType 400 hides the more icon; any other value shows it.
        holder.ivMore.setVisibility(listType==400?View.GONE:View.VISIBLE);
        CircleItemBinder.setEssence(holder,entity.is_essence);
        CircleItemBinder.setMore(context2,holder,position,entity,currentUserUuid,currentUserType,currentUserName,clickListener);
        CircleItemBinder.setUserType(holder,entity);
        CircleItemBinder.setShowTime(holder,entity);
        CircleItemBinder.setStringContent(holder,entity);
        CircleItemBinder.setAudio(position,holder,entity,clickListener);
        CircleItemBinder.setVideo(holder,entity,clickListener);
        CircleItemBinder.setPictures(holder,entity,clickListener);
        CircleItemBinder.setCommentAndLike(holder,position,entity,clickListener);
        CircleItemBinder.setLikePanel(context2,position,holder,entity,clickListener);
        CircleItemBinder.setCommentPanel(context2,position,holder,entity,clickListener);
        // clickListener is read when the click happens, so after removeICircleView this row click
        // does nothing.
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null) clickListener.onItemClick(position,entity.topic_uuid);
            }
        });



    }

    /**
     * Stores the list type and user details before the data changes, so rows bound after the
     * notify use the new values. A refresh clears the list and redraws everything. A load-more
     * appends and announces only the new range.
     */
    public void addData(int listType,boolean isRefresh, List<TopicEntity> data,String currentUserUuid,String currentUserType,String currentUserName) {
        this.listType = listType;
        this.currentUserUuid = currentUserUuid;
        this.currentUserType = currentUserType;
        this.currentUserName = currentUserName;
        if(isRefresh){
            topics.clear();
        }
        // Read after any clear, so on a refresh start is 0.
        int start = topics.size();
        if(data!=null&&data.size()>0) {
            topics.addAll(data);
        }
        if(isRefresh){
            notifyDataSetChanged();
        }else {
            // Example: with a header, 10 existing topics and 5 new ones, start is 10, so the
            // insert is announced from position 11 with count 5. Null data is announced as 0
            // items.
            notifyItemRangeInserted(pullToRefreshView.getHeaderView()!=null? start+1:start, data == null ? 0 : data.size());
        }
    }

    /**
     * is_liked flips from 1 to 0, and any value other than 1 becomes 1. A like appends an entry
     * for the current user and raises like_count.
     */
    public void refreshLikeStatus(int position) {
        topics.get(position).is_liked = topics.get(position).is_liked == 1?0:1;
        if(topics.get(position).is_liked == 1){
            TopicLikesEntity likesEntity =new  TopicLikesEntity();
            likesEntity.avatarthumb = UserProfileManager.getHeaderUrl();
            likesEntity.user_uuid = UserProfileManager.getUserUUID();
            likesEntity.topic_uuid = topics.get(position).topic_uuid;
            likesEntity.user_name = UserProfileManager.getName();
            topics.get(position).likes.add(likesEntity);
            topics.get(position).like_count++;
        } else {
            // An unlike removes only the first entry carrying the current user's uuid, and lowers
            // like_count only if such an entry is found.
            for(TopicLikesEntity entity :topics.get(position).likes){
                if(entity.user_uuid.equals(UserProfileManager.getUserUUID())){
                    topics.get(position).likes.remove(entity);
                    topics.get(position).like_count--;
                    // Leaving the for-each loop right after remove keeps the iterator from
                    // touching the modified list, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
        // Example: topics index 3 with a header notifies adapter item 4.
        notifyItemChanged(pullToRefreshView.getHeaderView()!=null? position+1:position);
    }
    public void refreshDeleteTopic(int position) {
        topics.remove(position);
        // Redraws the whole list, so no header offset is needed after the removal.
        notifyDataSetChanged();
    }

    /**
     * annexPosition is a topics index. Only the first comment whose topic_comment_uuid equals the
     * given uuid is removed. comment_count is lowered by one on every call, whether or not a
     * comment matched.
     */
    public void refreshDeleteComment(int annexPosition, String topicCommentUuid) {
        TopicEntity entity = topics.get(annexPosition);
        // entity.comments must be non-null here; unlike refreshComment, this method does not
        // create the list.
        for(TopicCommentEntity commentingEntity :entity.comments){
            if(topicCommentUuid.equals(commentingEntity.topic_comment_uuid)){
                entity.comments.remove(commentingEntity);
                break;
            }
        }
        entity.comment_count--;
        notifyItemChanged(pullToRefreshView.getHeaderView()==null?annexPosition:annexPosition+1);

    }

    /**
     * A null item is ignored. Otherwise a comment by the current user is built from the item and
     * the profile and appended to the topic at item.position. comment_count is then raised and
     * only that row is redrawn.
     */
    public void refreshComment(CommentRefreshEntity item) {
        if(item!=null) {
            TopicEntity entity =topics.get(item.position);
            TopicCommentEntity topicCommentEntity = new TopicCommentEntity();
            topicCommentEntity.comment =item.comment;
            topicCommentEntity.topic_comment_uuid = item.topicCommentUuid;
            topicCommentEntity.user_uuid = UserProfileManager.getUserUUID();
            topicCommentEntity.circle_user_type = UserProfileManager.getUserType();
            topicCommentEntity.user_name = UserProfileManager.getName();
            topicCommentEntity.commented_user_name = item.commentName;
            topicCommentEntity.commented_user_uuid =item. commentedUserUuid;
            topicCommentEntity.commented_circle_user_type = item.commentedCircleUserType;
            // Creates the list for a topic that has no comments yet, so the add below cannot fail
            // on null.
            if(entity.comments==null){
                entity.comments= new ArrayList<>();
            }
            // Inserting at size() appends, so the new comment is shown last.
            entity.comments.add(entity.comments.size(),topicCommentEntity);
            entity.comment_count++;
            notifyItemChanged(pullToRefreshView.getHeaderView()==null?item.position:item.position+1);
        }

    }

    /**
     * The listener is handed to the binders at each bind, so rows bound before this call received
     * the previous value.
     */
    public void setICircleClickView(CircleActionListener listener) {
        this.clickListener = listener;
    }

    public void removeICircleView() {
        clickListener = null;
    }



    /**
     * Row views are assigned through the matching _ViewBinding class when ButterKnife.bind runs in
     * the constructor. That class writes these fields directly, so their names and types must stay
     * in step with it.
     */
    public static class CircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        public LinearLayout llRoot;
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.iv_user_type)
        public ImageView ivUserType;
        @BindView(R.id.iv_more)
        public ImageView ivMore;
        @BindView(R.id.iv_essence)
        public ImageView ivEssence;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_short_content)
        public TextView tvShortContent;
        @BindView(R.id.tv_full_content)
        public TextView tvFullContent;
        @BindView(R.id.view_line)
        public View viewLine;
        @BindView(R.id.tv_switch)
        public TextView tvSwitch;
        @BindView(R.id.tv_audio)
        public TextView tvAudio;
        @BindView(R.id.ll_audio)
        public LinearLayout llAudio;
        @BindView(R.id.iv_video_thumb)
        public ImageView ivVideoThumb;
        @BindView(R.id.iv_start_video)
        public ImageView ivStartVideo;
        @BindView(R.id.rl_video)
        public RatioLayout rlVideo;
        @BindView(R.id.gv_images)
        public GridView gvImages;
        @BindView(R.id.iv_horizontal_pic)
        public ImageView ivHorizontalPic;
        @BindView(R.id.bt_comment)
        public Button btComment;
        @BindView(R.id.ll_like_panel)
        public LinearLayout llLikePanel;
        @BindView(R.id.tv_likes)
        public TextView tvLikes;
        @BindView(R.id.ll_comment_panel)
        public LinearLayout llCommentPanel;
        @BindView(R.id.ll_comments)
        public LinearLayout llComments;
        CircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }





}
