/*
 * RecyclerView adapter for a list of reminders about comments and likes on topics and articles.
 * onCreateViewHolder inflates item_topic_remind, and the holder binds its views through Butter
 * Knife. onBindViewHolder then fills a row in stages: the avatar and name, a badge and color
 * chosen by circle_user_type, a comment or like section chosen by type, and a content area chosen
 * by media_type. A tap on the row goes to the TopicRemindView listener. buildClickableText colors
 * the parts of a quoted comment, and addData appends more rows.
 */
package com.kk.user.presentation.discovery.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.discovery.model.TopicRemindEntity;
import com.kk.user.presentation.discovery.view.TopicRemindView;

import java.util.ArrayList;
import java.util.List;

public class TopicRemindAdapter extends RecyclerView.Adapter<TopicRemindAdapter.TopicRemindViewHolder> {

    /**
     * Held by reference from the caller, so addData appends into the caller's list.
     */
    private List<TopicRemindEntity> topics;
    /**
     * May be null; the row click checks it before use.
     */
    private TopicRemindView listener;

    public TopicRemindAdapter(List<TopicRemindEntity> topics, TopicRemindView rootActivity) {
        this.topics = topics;
        this.listener = rootActivity;
    }

    @Override
    public TopicRemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_remind, parent, false);
        return new TopicRemindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicRemindViewHolder holder, int position) {
        // Final so the click listener below can capture it; it is read at the holder's layout
        // position.
        final TopicRemindEntity entity = topics.get(holder.getLayoutPosition());

        ImageLoader.loadSquareAvatar(holder.ivAvatar.getContext(),
                entity.avatar,
                -1, holder.ivAvatar);
        holder.tvNickName.setText(entity.name);

        // 圈子加上认证标识
        if (entity.circle_user_type == 1) {
            Drawable drawable1 = KKApplication.getApp().getResources().getDrawable(R.drawable.ic_circle_coach);
            drawable1.setBounds(0, 0, 82, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
            holder.tvNickName.setTextColor(Color.parseColor("#ff0099CC"));

        } else if (entity.circle_user_type == 2) {
            Drawable drawable1 = KKApplication.getApp().getResources().getDrawable(R.drawable.ic_circle_dietitian);
            drawable1.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
            holder.tvNickName.setTextColor(Color.parseColor("#ff22a731"));

        } else if (entity.circle_user_type == 3) {
            Drawable drawable1 = KKApplication.getApp().getResources().getDrawable(R.drawable.ic_circle_student);
            drawable1.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
            holder.tvNickName.setTextColor(Color.parseColor("#ffff6000"));
        } else {
            // Holders are recycled, so the badge and color must be reset here, or a previous row's
            // badge would show on a plain user.
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvNickName.setTextColor(Color.parseColor("#FF000000"));
        }

        // Comment reminders hide the like icon and show the comment text. Like reminders show the
        // icon and hide both comment views.
        if (TextUtils.equals(entity.type, "topic_comment") || TextUtils.equals(entity.type, "article_comment")) {
            holder.ivLike.setVisibility(View.GONE);

            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(entity.comment);

            // 如果被评论人不存在，则不显示
            if (TextUtils.isEmpty(entity.commented_user_name) || TextUtils.isEmpty(entity.commented_user_uuid) || TextUtils.isEmpty(entity.commented_text)) {
                holder.tvCommented.setVisibility(View.GONE);
            } else {
                holder.tvCommented.setVisibility(View.VISIBLE);
                // The three parts stay separate so each gets its own span. For a name "ab" and
                // text "hi", the spans cover 0–2, 2–3 and 3–5 of "ab:hi".
                final List<String> list = new ArrayList<>();

                list.add(entity.commented_user_name);
                list.add(":");
                list.add(entity.commented_text);
                holder.tvCommented.setText(buildClickableText(holder.tvCommented, list));
            }
        } else if (TextUtils.equals(entity.type, "topic_like") || TextUtils.equals(entity.type, "article_like")) {
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            holder.tvCommented.setVisibility(View.GONE);
        }

        // The time string is shown exactly as received.
        holder.tvTime.setText(entity.time);

        // Every branch sets all three content views, because a recycled holder may still show the
        // text, picture or play icon of another media type.
        switch (entity.media_type) {
            case 0:
                holder.tvContent.setText(entity.text);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.GONE);
                break;
            case 1://图片
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.VISIBLE);
                // Only the first picture's thumbnail is loaded, and only after the list and that
                // element are checked for null or empty.
                if (entity.picture_object!=null&& !entity.picture_object.isEmpty()&& entity.picture_object.get(0)!=null){
                    ImageLoader.loadSquareAvatar(holder.ivMediaPic.getContext(),
                            entity.picture_object.get(0).thumbnail_pic,
                            -1, holder.ivMediaPic);
                }
                break;
            case 2://视频
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.VISIBLE);
                holder.ivMediaPic.setVisibility(View.VISIBLE);
                if (entity.video_object != null){
                    // The play icon shows even when video_object is null; only the thumbnail load
                    // depends on it.
                    ImageLoader.loadSquareAvatar(holder.ivMediaPic.getContext(), entity.video_object.video_thumbnail,
                            -1, holder.ivMediaPic);
                }
                break;
            case 3://语音
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.VISIBLE);
                holder.ivMediaPic.setImageResource(R.drawable.ic_remind_voice);
                break;
            default:
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.GONE);
                // Resource 0 clears any image left from an earlier row.
                holder.ivMediaPic.setImageResource(0);
                break;
        }

        // A new listener is set on each bind and captures this row's entity. article_id wins over
        // topic_uuid, so an entity with both opens the article. An entity with neither does
        // nothing.
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    if (!TextUtils.isEmpty(entity.article_id)) {
                        listener.showArticleDetail(entity.article_id, entity.article_type);
                    } else if (!TextUtils.isEmpty(entity.topic_uuid)) {
                        listener.showTopicDetail(entity.topic_uuid, entity.name);
                    }
                }
            }
        });

    }

    /**
     * Joins the parts into one string, then puts a span over each part's character range. start
     * runs through the parts in order, so each span begins where the previous one ended. Empty
     * parts are skipped; since they add no characters, the later offsets stay correct.
     */
    private static SpannableStringBuilder buildClickableText(final TextView textView, List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String str : list) {
            builder.append(str);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(builder.toString());

        int start = 0;
        int lstSize = list.size();
        if (lstSize > 0) {
            for (int i = 0; i < lstSize; i++) {
                final int index = i;
                String csStr = list.get(i);
                if (TextUtils.isEmpty(csStr)) {
                    continue;
                }
                // 构造ClickableSpan
                ClickableSpan clickableSpan = new ClickableSpan() {
                    // Does nothing on click; the span is used only to restyle its text in
                    // updateDrawState.
                    public void onClick(View v) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Index 0 and 1 are the commented user's name and the colon, drawn in the
                        // title color. The comment text after them uses the second title color.
                        if (index == 0 || index == 1) {
                            ds.setColor(textView.getContext().getResources().getColor(R.color.public_text_title_color));
                        } else {
                            ds.setColor(textView.getContext().getResources().getColor(R.color.public_text_second_title_color));
                        }
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                };

                // 设置ClickableSpan
                int end = start + csStr.length();
                // Flags 0 sets no span-inclusion flags.
                ssb.setSpan(clickableSpan, start, end, 0);
                // 将已设置的ClickableSpan的end作为下一个ClickableSpan的start
                start = end;
            }
        }

        return ssb;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a crash.
        return topics == null ? 0 : topics.size();
    }

    /**
     * Appends rather than replaces, then redraws every row rather than only the new ones.
     */
    public void addData(List<TopicRemindEntity> data) {
        topics.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Its package-private fields are filled by the generated
     * TopicRemindAdapter$TopicRemindViewHolder_ViewBinding.
     */
    static class TopicRemindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_commented)
        TextView tvCommented;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_media_pic)
        ImageView ivMediaPic;
        @BindView(R.id.iv_video_start)
        ImageView ivVideoStart;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        TopicRemindViewHolder(View view) {
            super(view);
            // Binding in the constructor makes sure the fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }
    }
}
