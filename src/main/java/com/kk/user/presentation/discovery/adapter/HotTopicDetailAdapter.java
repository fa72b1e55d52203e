/*
 * Renders the comments under a hot topic. Each row shows the commenter's avatar, a name coloured
 * and badged by circle_user_type, a time, and comment text built from clickable spans that can
 * begin with a reply to another user. Tapping the avatar or name reports that user. Tapping the
 * row or the final span either asks to delete the current user's own comment or opens a popup with
 * complain and reply actions. addData, refreshDeleteComment and refreshComment edit comments and
 * notify positions shifted by one when a header row exists.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class HotTopicDetailAdapter extends BaseRecyclerAdapter<HotTopicDetailAdapter.HotTopicDetailViewHolder> {

    /**
     * onBindHolder passes the listener's current value into the comment spans. Rows bound before
     * it was set keep the old value until they are bound again. Row taps read this field at tap
     * time.
     */
    public HotTopicDetailClickListener itemClickListener;

    public List<TopicCommentEntity> comments;//帖子的评论

    public HotTopicDetailAdapter(Context context, List<TopicCommentEntity> list, KKPullToRefreshView pullToRefreshView) {
        super(context, list, pullToRefreshView);
        this.comments = list;
    }

    @Override
    public HotTopicDetailViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HotTopicDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_detail_view, parent, false));
    }

    @Override
    public void onBindHolder(final HotTopicDetailViewHolder holder, final int position) {
        // The comment is captured as final, so each handler built below acts on this row's
        // comment.
        final TopicCommentEntity item = comments.get(position);
        ImageLoader.loadNormalImage(holder.mIvAvatar.getContext(), item.avatarthumb, R.drawable.ic_default_user_avatar, holder.mIvAvatar);
        holder.mTvName.setText(item.user_name);
        // Every branch sets both the name colour and the badge visibility, so a recycled row never
        // keeps the previous comment's styling. Any type other than 1 to 3 gets black text and no
        // badge.
        if (item.circle_user_type == 1){//教练
            holder.mTvName.setTextColor(0xFF0099CC);
            holder.mIvUserType.setVisibility(View.VISIBLE);
            holder.mIvUserType.setImageResource(R.drawable.ic_circle_coach);
        }else if (item.circle_user_type == 2){
            holder.mTvName.setTextColor(0xFF22A731);
            holder.mIvUserType.setVisibility(View.VISIBLE);
            holder.mIvUserType.setImageResource(R.drawable.ic_circle_dietitian);
        }else if (item.circle_user_type == 3){
            holder.mTvName.setTextColor(0xFFFF6000);
            holder.mIvUserType.setVisibility(View.VISIBLE);
            holder.mIvUserType.setImageResource(R.drawable.ic_circle_student);
        }else{
            holder.mTvName.setTextColor(Color.BLACK);
            holder.mIvUserType.setVisibility(View.GONE);
        }
        holder.mTvScreenTime.setText(item.screen_time);

        holder.mIvAvatar.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(item.user_uuid);
                }
            }
        });
        // The name reacts like the avatar, passing the commenter's user_uuid to onAvatarClick.
        holder.mTvName.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(item.user_uuid);
                }
            }
        });
        // Row taps go through showCommentMenu with the listener as it is at tap time.
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                showCommentMenu(item.user_uuid, itemClickListener, item.topic_uuid, item.topic_comment_uuid,
                        position, holder, item.user_name, item.circle_user_type);
            }
        });
        // The parts are kept separate so each can get its own span. A reply has four parts: 回复,
        // the replied user's name, a colon and the comment. Otherwise there is only the comment.
        List<String> comment = new ArrayList<>();
        // LinkMovementMethod lets the ClickableSpans receive taps. Without it the text would show
        // but not respond.
        holder.mTvCommentString.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(item.commented_user_name) && !TextUtils.isEmpty(item.commented_user_uuid)){
            comment.add("回复");
            comment.add(item.commented_user_name);
            comment.add(":");
        }
        comment.add(item.comment);
        holder.mTvCommentString.setText(buildCommentSpans(holder, position, comment, item.user_uuid, item.user_name, item.circle_user_type,
                item.commented_user_name, item.commented_user_uuid, item.commented_circle_user_type,item.topic_uuid , item.topic_comment_uuid, itemClickListener));
        comment.clear();
    }

    /**
     *  创建不同颜色的字体
     * @param holder view
     * @param position 当前位置
     * @param commentSpans 评论的内容
     * @param userUuid 用户uuid
     * @param username 用户名字
     * @param commentedUserName 回复对象的名字
     * @param commentedUserUuid 回复对象的uuid
     * @param circle_user_type 发表评论的人的身份
     * @param topic_comment_uuid 评论的uuid
     */
    private static SpannableStringBuilder buildCommentSpans(final HotTopicDetailViewHolder holder, final int position, List<String> commentSpans,
                    final String userUuid, final String username, final int circle_user_type,
                    final String commentedUserName, final String commentedUserUuid,final int commentedCircleusertype,final String topicUuid,
                    final String topic_comment_uuid, final HotTopicDetailClickListener itemClickListener){
        // Joins the parts into one string, then lays one span over each part's character range in
        // order.
        StringBuilder builder = new StringBuilder();
        for (String span : commentSpans) {
            builder.append(span);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString());

        // Each span starts where the previous one ended, tracked by from and to. Example: parts
        // 回复, abc, :, hi give the ranges [0,2), [2,5), [5,6) and [6,8).
        int mLength = commentSpans.size();
        if (mLength > 0){
            int from = 0;
            int to = 0;
            for (int i=0; i<mLength; i++){
                String text = commentSpans.get(i);
                // The index and the part count are copied into finals so the anonymous span can
                // read them when it is tapped or drawn.
                final int index = i;
                from = to;
                final int finalMLength = mLength;
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null){
                            // Part 1 exists only in reply form, so it is the replied user's name.
                            // Tapping it reports that user, unless it is the current user, in
                            // which case nothing happens.
                            if (index == 1 && finalMLength > 1){
                                if (commentedUserUuid.equals(UserProfileManager.getUserUUID())){
                                    return;
                                }
                                itemClickListener.onAvatarClick(commentedUserUuid);
                            }else if (index == finalMLength -1){
                                showCommentMenu(userUuid, itemClickListener, topicUuid, topic_comment_uuid,
                                        position, holder, username, circle_user_type);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The replied user's name is coloured by that user's type: types 1 and 2
                        // share one colour and all other types get another. Every other part is
                        // grey.
                        if (index == 1 && finalMLength == 4){//回复对象的名字按其身份着色
                            if (commentedCircleusertype == 1 || commentedCircleusertype == 2) {
                                ds.setColor(0xFF0099CC);
                            }else {
                                ds.setColor(0xFFEA5500);
                            }
                        }else {
                            ds.setColor(0xFF666666);
                        }
                        // super.updateDrawState underlines the link; this turns the underline off
                        // so the text looks plain.
                        ds.setUnderlineText(false);
                    }
                };
                to = from + text.length();
                spannableStringBuilder.setSpan(clickSpan, from, to, 0);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * 显示评论的删除
     * @param userUuid 用户的uuid
     * @param itemClickListener 点击事件监听
     * @param topic_uuid 话题的uuid
     * @param topic_comment_uuid 评论的uuid
     * @param position
     * @param holder
     * @param userName 用户名字
     */
    private static void showCommentMenu(String userUuid, final HotTopicDetailClickListener itemClickListener,
                                        final String topic_uuid ,final String topic_comment_uuid,
                                        int position, final HotTopicDetailViewHolder holder,
                                        final String userName, final int circle_user_type) {

        // When the comment is the current user's own, no popup appears and the call goes straight
        // to onDeleteComment with the adapter position. Anyone else's comment opens the complain
        // and reply popup.
        if (TextUtils.equals(UserProfileManager.getUserUUID() ,userUuid)) {
            itemClickListener.onDeleteComment(topic_uuid, topic_comment_uuid, position);
        } else {//如果不是用户自己的评论，点击评论列表的时候，弹出一个投诉框
            View conentView = View.inflate(holder.mTvCommentString.getContext(), R.layout.view_ppw_hot_topic_comment, null);
            // The last argument makes the popup focusable, and with the transparent background set
            // below, a tap outside dismisses it.
            final PopupWindow popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup drops down from the comment text, moved 208 dp right and 40 dp up. Both
            // offsets are converted to pixels for the screen density.
            popupWindow.showAsDropDown(holder.mTvCommentString, DensityUtils.dpTopx(holder.mTvCommentString.getContext(), 208),
                    -DensityUtils.dpTopx(holder.mTvCommentString.getContext(), 40));
            View tv_complain = conentView.findViewById(R.id.tv_complain);
            tv_complain.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View view) {
                    popupWindow.dismiss();
                    itemClickListener.onComplainComment(topic_comment_uuid);
                }
            });
            //回复评论
            View tv_comment = conentView.findViewById(R.id.tv_comment);
            tv_comment.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View view) {
                    popupWindow.dismiss();
                    // userUuid is passed twice, filling both the userUuid and userUuid1 parameters
                    // of onCommentClick.
                    itemClickListener.onCommentClick(position, topic_uuid, userUuid, userName, topic_comment_uuid, userUuid,circle_user_type);
                }
            });
        }
    }

    /**
     * 刷新数据
     * @param isRefresh 是否刷新
     * @param list 刷新的数据
     */
    public void addData(boolean isRefresh, List<TopicCommentEntity> list) {
        // A refresh drops all comments first; a null or empty list then adds nothing.
        if (isRefresh) {
            this.comments.clear();
        }
        if (list != null && list.size() > 0) {
            this.comments.addAll(list);
        }

        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            // On load-more, the inserted range starts after the old comments, plus one for a
            // header row. Example: 20 comments after adding 5, with a header, gives start 16 and
            // count 5. A null list gives a zero-length range.
            notifyItemRangeInserted(comments.size() - (list == null ? 0 : list.size()) + (pullToRefreshView.getHeaderView() != null ? 1 : 0), (list == null ? 0 : list.size()));
        }
    }

    /**
     * 显示删除评论，删除列表成功所要进行的操作
     * @param position 当前位置
     * @param topicCommentUuid 评论的uuid
     */
    public void refreshDeleteComment(int position, String topicCommentUuid) {
        // The row is found by topic_comment_uuid, so the removed index reflects the list as it is
        // now. It stays -1 when nothing matches, and then no change is notified.
        int mposition = -1;
        for (TopicCommentEntity info : comments) {
            if (topicCommentUuid.equals(info.topic_comment_uuid)){
                mposition = comments.indexOf(info);
                comments.remove(info);
                // Stopping right after the removal means the loop does not go on with an iterator
                // whose list has just changed.
                break;
            }
        }
        if (mposition != -1) {
            // Example: a match at index 3 with a header notifies position 4.
            notifyItemRemoved(pullToRefreshView.getHeaderView() != null ? mposition + 1 : mposition);
        }
    }

    /**
     * 评论成功刷新列表
     * @param entity 刷新的数据
     */
    public void refreshComment(CommentRefreshEntity entity) {
        // Builds the new comment locally from the current user's profile and the entity, without a
        // reload, and places it first at index 0.
        if (entity != null) {
            TopicCommentEntity info = new TopicCommentEntity();
            info.comment = entity.comment;
            info.avatarthumb = UserProfileManager.getAvatarUrl();
            info.topic_comment_uuid = entity.topicCommentUuid;
            info.user_uuid = UserProfileManager.getUserUUID();
            info.circle_user_type = UserProfileManager.getUserType();
            info.user_name = UserProfileManager.getName();
            // A brand-new comment gets this fixed display text in place of a formatted time.
            info.screen_time = "刚刚";
            info.commented_user_name = entity.commentName;
            info.commented_user_uuid = entity.commentedUserUuid;
            info.commented_circle_user_type = entity.commentedCircleUserType;
            comments.add(0, info);
            // With a header occupying position 0, both the insert and the scroll target position 1
            // so the new comment is in view.
            notifyItemInserted(pullToRefreshView.getHeaderView() != null ? 1 : 0);
            pullToRefreshView.getRecyclerView().scrollToPosition(pullToRefreshView.getHeaderView() == null ? 0 : 1);
        }
    }

    public void setHotTopicDetailClickListener(HotTopicDetailClickListener hotTopicDetailClickListener) {
        this.itemClickListener = hotTopicDetailClickListener;
    }

    /**
     * All four callbacks come from taps. onCommentClick comes from the popup's reply action, and
     * onAvatarClick from avatar, name or replied-name taps. onDeleteComment comes from a tap on
     * the user's own comment, and onComplainComment from the popup's complain action.
     */
    public interface HotTopicDetailClickListener {
        void onCommentClick(int position, String topicUuid, String userUuid, String userName, String topic_comment_uuid, String userUuid1, int circleUserType);

        void onAvatarClick(String user_uuid);

        void onDeleteComment(String topic_uuid, String topic_comment_uuid, int position);

        void onComplainComment(String topic_comment_uuid);
    }

    static class HotTopicDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        @BindView(R.id.iv_user_type)
        ImageView mIvUserType;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_screen_time)
        TextView mTvScreenTime;

        @BindView(R.id.tv_comment_string)
        TextView mTvCommentString;

        HotTopicDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
