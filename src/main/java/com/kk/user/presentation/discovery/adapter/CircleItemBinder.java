/*
 * Binds one discovery-feed topic into a CircleViewHolder, with one static method for each area of
 * the card: text, comments, likes, pictures, audio, video, time, user type, essence badge, the
 * more menu, name and avatar. Each method reads the TopicEntity, sets view visibility and content,
 * and attaches click handlers that pass taps on to the CircleActionListener. The handlers do
 * nothing when the listener is null. The fold state of long text lives on the entity
 * (isSwitchOpen), so it survives holder reuse. setCommentPanel reads the like panel's visibility
 * to decide its divider, so it depends on setLikePanel having already run for the same holder.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpannableUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter.CircleViewHolder;
import com.kk.user.presentation.discovery.model.TopicAudioEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.user.presentation.discovery.view.CircleActionListener;

import java.util.ArrayList;
import java.util.List;

public class CircleItemBinder {

    /**
     * 设置文字内容
     */
    public static void setStringContent(final CircleViewHolder holder, final TopicEntity entity) {
        if (!TextUtils.isEmpty(entity.text)) {
            // Text counts as long when SpannableUtils.countCtrl reports 6 or more, or when it has
            // at least 140 characters. Long text goes to the foldable path; anything shorter is
            // shown whole in the short view with no switch.
            if (SpannableUtils.countCtrl(entity.text) >= 6 || entity.text.length() >= 140) {
                setFoldableContent(holder, entity);
            } else {
                holder.tvSwitch.setVisibility(View.GONE);
                holder.tvShortContent.setVisibility(View.VISIBLE);
                holder.tvFullContent.setVisibility(View.GONE);
                // Each of the four accepted prefixes is exactly six characters, counting both '#'
                // signs. That is why formatColor colors the range 0 to 6.
                if (entity.text.startsWith("#快快早餐#")
                        || entity.text.startsWith("#快快午餐#")
                        || entity.text.startsWith("#快快晚餐#")
                        || entity.text.startsWith("#快快加餐#")) {
                    holder.tvShortContent.setText(
                            SpannableUtils.formatColor(holder.tvShortContent.getContext(), entity.text, R.color.colorPrimaryDark, 0, 6));
                } else {
                    holder.tvShortContent.setText(entity.text);
                }
            }
        } else {
            // Null or empty text hides all three text views, so a recycled holder shows no text
            // left over from the previous topic.
            holder.tvSwitch.setVisibility(View.GONE);
            holder.tvFullContent.setVisibility(View.GONE);
            holder.tvShortContent.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the same text into both the short and the full view and lets the full view's measured
     * line count decide whether the toggle is needed. The full view is made visible first because
     * getLineCount is only meaningful once it has been laid out. Clicking the switch flips
     * entity.isSwitchOpen, so a rebind of the same entity restores the chosen state.
     */
    private static void setFoldableContent(final CircleViewHolder holder, final TopicEntity entity) {
        if (entity.text.startsWith("#快快早餐#")
                || entity.text.startsWith("#快快午餐#")
                || entity.text.startsWith("#快快晚餐#")
                || entity.text.startsWith("#快快加餐#")) {
            holder.tvFullContent.setText(
                    SpannableUtils.formatColor(holder.tvFullContent.getContext(), entity.text, R.color.colorPrimaryDark, 0, 6));
            holder.tvShortContent.setText(
                    SpannableUtils.formatColor(holder.tvShortContent.getContext(), entity.text, R.color.colorPrimaryDark, 0, 6));
        } else {
            holder.tvFullContent.setText(entity.text);
            holder.tvShortContent.setText(entity.text);
        }

        holder.tvFullContent.setVisibility(View.VISIBLE);

        // In the open state the full view stays visible and the short one is hidden. In the closed
        // state both are visible until the posted check below hides one of them.
        holder.tvShortContent.setVisibility(entity.isSwitchOpen ? View.GONE : View.VISIBLE);
        holder.tvSwitch.setVisibility(entity.isSwitchOpen ? View.VISIBLE : View.GONE);

        if (!entity.isSwitchOpen) {
            // Posting defers the check until after the pending layout pass, when the full view
            // reports its real line count.
            holder.tvFullContent.post(new Runnable() {
                @Override
                public void run() {
                    // More than six lines means folding is useful: the switch appears and only the
                    // view matching the current state stays visible. Six lines or fewer leaves
                    // just the short view and no switch.
                    if (holder.tvFullContent.getLineCount() > 6) {
                        Logger.e("-----getLineCount:" + holder.tvFullContent.getLineCount());
                        holder.tvSwitch.setVisibility(View.VISIBLE);
                        holder.tvSwitch.setText(entity.isSwitchOpen ? "收起" : "全文");

                        holder.tvShortContent.setVisibility(entity.isSwitchOpen ? View.GONE : View.VISIBLE);
                        holder.tvFullContent.setVisibility(entity.isSwitchOpen ? View.VISIBLE : View.GONE);
                    } else {
                        holder.tvSwitch.setVisibility(View.GONE);
                        holder.tvFullContent.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // An entity already open skips the measurement and shows the switch with the collapse
            // label straight away.
            holder.tvSwitch.setText("收起");
            holder.tvSwitch.setVisibility(View.VISIBLE);
        }

        // Text and visibility are set from the state before it is flipped. So while open, a click
        // shows the "full text" label, shows the short view and hides the full one, then marks the
        // entity as closed.
        holder.tvSwitch.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                holder.tvSwitch.setText(entity.isSwitchOpen ? "全文" : "收起");
                holder.tvShortContent.setVisibility(entity.isSwitchOpen ? View.VISIBLE : View.GONE);
                holder.tvFullContent.setVisibility(entity.isSwitchOpen ? View.GONE : View.VISIBLE);

                entity.isSwitchOpen = !entity.isSwitchOpen;
            }
        });
    }

    /**
     * 设置评论面板
     */
    public static void setCommentPanel(Context context, final int listType, final CircleViewHolder holder,
                                       final TopicEntity entity, final CircleActionListener listener) {
        // A null or empty comment list hides both the divider and the whole comment panel.
        if (entity.comments != null && entity.comments.size() > 0) {
            holder.llCommentPanel.setVisibility(View.VISIBLE);
            // The divider between likes and comments appears only when the like panel is visible,
            // as set by setLikePanel.
            holder.viewLine.setVisibility(holder.llLikePanel.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            // The holder may be reused, so earlier comment rows are removed before one TextView is
            // added per comment.
            holder.llComments.removeAllViews();

            int padding = DensityUtils.dpTopx(context, 2);
            List<String> texts = new ArrayList<>();
            int commentSize = entity.comments.size();
            for (int i = 0; i < commentSize; i++) {
                final TopicCommentEntity entityComment = entity.comments.get(i);
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.public_primary_color));
                textView.setPadding(padding, padding, padding, 0);
                textView.setTextSize(12);
                // LinkMovementMethod is needed for the ClickableSpans built below to receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                texts.add(entityComment.user_name);

                // The reply marker and the replied-to name are added only when both the replied-to
                // name and uuid are present. A reply therefore has five segments and a plain
                // comment has three.
                if (!TextUtils.isEmpty(entityComment.commented_user_name) && !TextUtils.isEmpty(entityComment.commented_user_uuid)) {
                    texts.add("回复");
                    texts.add(entityComment.commented_user_name);
                }

                texts.add(":");
                texts.add(entityComment.comment);
                // The segment list, the uuids and the user types go to buildCommentSpans, which
                // makes each segment a separately clickable, colored span.
                textView.setText(
                        buildCommentSpans(listType, texts, entityComment.user_uuid, entityComment.user_name, entityComment.circle_user_type,
                                entityComment.commented_user_uuid, entityComment.commented_user_name, entityComment.commented_circle_user_type,
                                entity.topic_uuid, entityComment.topic_comment_uuid, listener));
                holder.llComments.addView(textView);
                // The same list is reused for every comment, so it is cleared after each row.
                texts.clear();
            }
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.llCommentPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the segments into one string and gives each its own ClickableSpan over its character
     * range. The span's behavior depends on its index and on the total count (3 or 5). Example:
     * segments "A", "回复", "B", ":", "hi" give ranges [0,1), [1,3), [3,4), [4,5) and [5,7), with
     * index 2 being the replied-to name.
     */
    private static SpannableStringBuilder buildCommentSpans(final int listType, List<String> texts,
                                                            final String userUuid, final String userName, final int userType,
                                                            final String commentedUserUuid, final String commentedUserName, final int commentedUserType,
                                                            final String topicUuid, final String commentUuid, final CircleActionListener listener) {

        StringBuilder text = new StringBuilder();
        for (String str : texts) {
            text.append(str);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text.toString());
        final int count = texts.size();
        if (count > 0) {
            int start = 0;
            int end;
            for (int i = 0; i < count; i++) {
                final String str = texts.get(i);
                // start advances by each segment's length, so the ranges follow one another with
                // no gaps, in list order.
                end = start + str.length();
                final int index = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Index 0 is the commenter. Index 2 counts as the replied-to name only
                            // when there are more than three segments, because in a three-segment
                            // comment index 2 is the comment text itself. A tap on a name that is
                            // the signed-in user's own is ignored.
                            if (index == 0) {
                                //点击第一个人名
                                if (userUuid.equals(UserProfileManager.getUserUUID())) {
                                    return;
                                }
                                listener.onAvatarClick(userUuid);
                            } else if (index == 2 && count > 3) {
                                //点击第二个人名
                                if (commentedUserUuid.equals(UserProfileManager.getUserUUID())) {
                                    return;
                                }
                                listener.onAvatarClick(commentedUserUuid);
                            } else {
                                //点击冒号或评论
                                if (index == count - 1) {
                                    // Only the last segment, the comment text, reacts here; the
                                    // reply marker and the colon do nothing. With no signed-in
                                    // user a tap asks for login. Tapping your own comment requests
                                    // its deletion. Tapping someone else's opens a reply to that
                                    // commenter.
                                    if (!TextUtils.isEmpty(UserProfileManager.getUserUUID())) {
                                        if (TextUtils.equals(UserProfileManager.getUserUUID(), userUuid)) {
                                            listener.onDeleteComment(topicUuid, commentUuid, listType);
                                            return;
                                        }
                                        listener.onCommentClick(listType, topicUuid, userUuid, commentUuid, userUuid, userName, userType);
                                    } else {
                                        listener.onToLogin();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);

                        // The two name segments get a color by user type, using the same values
                        // setUserType uses for the nickname. Every other segment is gray. Index 2
                        // is colored as a name only when count is 5.
                        if (index == 0) {
                            //评论人昵称文字颜色
                            if (userType == 1) {
                                ds.setColor(0xff0099cc);//教练
                            } else if (userType == 2) {
                                ds.setColor(0xff22a731);//营养师
                            } else if (userType == 3) {
                                ds.setColor(0xffff6000);//学员
                            } else {
                                ds.setColor(Color.BLACK);
                            }
                        } else if (index == 2 && count == 5) {
                            //被回复人昵称文字颜色
                            if (commentedUserType == 1) {
                                ds.setColor(0xff0099cc);//教练
                            } else if (commentedUserType == 2) {
                                ds.setColor(0xff22a731);//营养师
                            } else if (commentedUserType == 3) {
                                ds.setColor(0xffff6000);//学员
                            } else {
                                ds.setColor(Color.BLACK);
                            }
                        } else {
                            //其他部分文字颜色
                            ds.setColor(0xff666666);
                        }
                        // Underlines, which ClickableSpan draws by default, are turned off so the
                        // names look like plain colored text.
                        ds.setUnderlineText(false);
                    }
                }, start, end, 0);

                // Moves start to the end of this segment for the next one.
                start = start + str.length();
            }
        }

        return builder;
    }

    /**
     * 设置点赞用户面板
     */

    public static void setLikePanel(Context context, final int listType, final CircleViewHolder holder,
                                    final TopicEntity entity, final CircleActionListener listener) {
        // A null or empty like list hides the like panel.
        if (entity.likes != null && entity.likes.size() > 0) {
            holder.tvLikes.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight color stops the tapped name from flashing a colored
            // background.
            holder.tvLikes.setHighlightColor(holder.tvLikes.getResources().getColor(android.R.color.transparent));
            StringBuilder likes = new StringBuilder();
            List<TopicLikesEntity> namedLikes = new ArrayList<>();
            int likeCount = entity.likes.size();
            for (int i = 0; i < likeCount; i++) {
                // Likes with an empty user_name are skipped, so namedLikes and the joined string
                // list the same users in the same order. The full-width comma is left out only
                // after the last entry of the original list.
                if (!TextUtils.isEmpty(entity.likes.get(i).user_name)) {
                    namedLikes.add(entity.likes.get(i));
                    likes.append(entity.likes.get(i).user_name);
                    likes.append(i == likeCount - 1 ? "" : "，");
                }
            }

            // If every like was unnamed the string is empty and the panel is hidden, so
            // setCommentPanel will hide its divider too.
            if (TextUtils.isEmpty(likes.toString())) {
                holder.llLikePanel.setVisibility(View.GONE);
            } else {
                holder.llLikePanel.setVisibility(View.VISIBLE);
                holder.tvLikes.setText(buildLikeSpans(holder.tvLikes.getContext(), likes.toString(), namedLikes, listener));
            }
        } else {
            holder.llLikePanel.setVisibility(View.GONE);
        }
    }

    private static SpannableStringBuilder buildLikeSpans(final Context context, String likeText, final List<TopicLikesEntity> likes,
                                                         final CircleActionListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(likeText);
        // Splits the joined names on the full-width comma. The i-th piece is taken to belong to
        // namedLikes[i], and that entry supplies the uuid on tap.
        String[] likeUsers = likeText.split("，");

        if (likeUsers.length > 0) {
            int count = likeUsers.length;
            for (int i = 0; i < count; i++) {
                String str = likeUsers[i];
                // Each span starts where indexOf first finds the name in the joined text and runs
                // for the name's length.
                int start = likeText.indexOf(str);
                final int index = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // A tap on your own name does nothing; any other name opens that user
                            // through onAvatarClick.
                            if (likes.get(index).user_uuid.equals(UserProfileManager.getUserUUID())) {
                                return;
                            }
                            listener.onAvatarClick(likes.get(index).user_uuid);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.public_text_second_title_color));
                        ds.setUnderlineText(false);
                    }
                }, start, start + str.length(), 0);
            }
        }

        return builder;
    }

    public static void setCommentAndLike(final CircleViewHolder holder, final int listType, final TopicEntity entity,
                                         final CircleActionListener listener) {
        holder.btComment.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                View contentView = View.inflate(holder.btComment.getContext(), R.layout.view_ppw_circle_comment, null);
                // A new popup is built on every tap. The last constructor argument makes it
                // focusable.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);


                TextView tvLike = contentView.findViewById(R.id.tv_like);
                // The like entry reads as "cancel" when is_liked is 1 and as "like" otherwise.
                tvLike.setText(holder.btComment.getContext().getString(entity.is_liked == 1 ?
                        R.string.string_topic_like_cancel : R.string.string_topic_like));
                popupWindow.setTouchable(true);
                // The interceptor returns false, so touches are never consumed here and reach the
                // popup's own views.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                // 设置好参数之后再show
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                // showAsDropDown places the popup below the button's bottom-left corner. An x
                // offset of -162dp shifts it left, and a y offset of minus the button height minus
                // 2dp raises it to 2dp above the button's top edge.
                popupWindow.showAsDropDown(holder.btComment,
                        -DensityUtils.dpTopx(holder.btComment.getContext(), 162), -holder.btComment.getHeight() - DensityUtils.dpTopx(holder.btComment.getContext(), 2));

                contentView.findViewById(R.id.ll_like).setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        popupWindow.dismiss();
                        if (listener != null) {
                            // The requested like state is the opposite of the current one: 1
                            // becomes 0, anything else becomes 1.
                            listener.onLikeClick(listType, entity.topic_uuid, entity.is_liked == 1 ? 0 : 1, entity.user_uuid);
                        }
                    }
                });

                contentView.findViewById(R.id.ll_comment).setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        popupWindow.dismiss();
                        if (listener != null) {
                            // A comment started from the popup is addressed to the topic's author,
                            // so the comment uuid, the replied-user uuid and the replied-user name
                            // are all null.
                            listener.onCommentClick(listType, entity.topic_uuid, entity.user_uuid, null, null, null, entity.circle_user_type);
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示图片
     */
    public static void setPictures(final CircleViewHolder holder, final TopicEntity entity, final CircleActionListener listener) {
        if (entity.picture_object != null && entity.picture_object.size() > 0) {
            // One picture uses the single large image view and more than one uses the grid;
            // showPics chooses between them.
            showPics(entity.picture_object, holder, listener);
        } else {
            holder.gvImages.setVisibility(View.GONE);
            holder.ivHorizontalPic.setVisibility(View.GONE);
        }
    }

    /**
     * 显示语音
     */
    public static void setAudio(final int listType, final CircleViewHolder holder, final TopicEntity entity, final CircleActionListener listener) {
        if (entity.audio_object != null && !TextUtils.isEmpty(entity.audio_object.audio)) {
            holder.llAudio.setVisibility(View.VISIBLE);
            // audio_length is shown as given, next to the audio control.
            holder.tvAudio.setText(entity.audio_object.audio_length);

            final TopicAudioEntity audioEntity = entity.audio_object;
            holder.llAudio.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null) {
                        listener.onAudioClick(listType, audioEntity.audio);
                    }
                }
            });
        } else {
            holder.llAudio.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频
     */
    public static void setVideo(final CircleViewHolder holder, final TopicEntity entity, final CircleActionListener listener) {
        if (entity.video_object != null && !TextUtils.isEmpty(entity.video_object.video)) {
            holder.rlVideo.setVisibility(View.VISIBLE);

            // The thumbnail and the play button are shown together or hidden together. Without a
            // thumbnail the play button is gone, so its click listener cannot be reached.
            if (!TextUtils.isEmpty(entity.video_object.video_thumbnail)) {
                holder.ivVideoThumb.setVisibility(View.VISIBLE);
                ImageLoader.loadNormalImage(KKApplication.getApp(), entity.video_object.video_thumbnail,
                        -1, holder.ivVideoThumb);
                holder.ivStartVideo.setVisibility(View.VISIBLE);
            } else {
                holder.ivStartVideo.setVisibility(View.GONE);
                holder.ivVideoThumb.setVisibility(View.GONE);
            }

            final TopicVideoEntity videoEntity = entity.video_object;
            // The video url and the thumbnail are captured from the entity at bind time and passed
            // on when playback is requested.
            holder.ivStartVideo.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(videoEntity.video, videoEntity.video_thumbnail);
                    }
                }
            });
        } else {
            holder.rlVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置发布时间
     */
    public static void setShowTime(final CircleViewHolder holder, final TopicEntity entity) {
        // screen_time is shown as stored on the entity, with no formatting here.
        holder.tvTime.setText(entity.screen_time);
    }

    public static void setUserType(CircleViewHolder holder, final TopicEntity entity) {
        // Types 1 to 3 each get a nickname color and a badge icon. Any other value gets gray text.
        if (entity.circle_user_type == 1) {
            holder.tvNickname.setTextColor(0xff0099cc);
            holder.ivUserType.setImageResource(R.drawable.ic_circle_coach);
        } else if (entity.circle_user_type == 2) {
            holder.tvNickname.setTextColor(0xff22a731);
            holder.ivUserType.setImageResource(R.drawable.ic_circle_dietitian);
        } else if (entity.circle_user_type == 3) {
            holder.tvNickname.setTextColor(0xffff6000);
            holder.ivUserType.setImageResource(R.drawable.ic_circle_student);
        } else {
            holder.tvNickname.setTextColor(0xff666666);
            // Resource id 0 clears the badge, so a reused holder keeps no icon from an earlier
            // user type.
            holder.ivUserType.setImageResource(0);
        }
    }

    /**
     * 设置是否精华
     */
    public static void setEssence(CircleViewHolder holder, int isEssence) {
        // Only the value 1 shows the essence badge; every other value hides it.
        holder.ivEssence.setVisibility(isEssence == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置更多菜单
     */
    public static void setMore(final Context context, final CircleViewHolder holder, final int position, final TopicEntity entity,
                               final String shareTitle, final String shareDesc, final String sharePath, final CircleActionListener listener) {
        holder.ivMore.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The more menu is inflated anew on each tap and shown as a focusable popup.
                View contentView = LayoutInflater.from(holder.ivMore.getContext()).inflate(R.layout.view_ppw_circle_more, null);
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow.setTouchable(true);
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                // 设置好参数之后再show
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                v.getLocationOnScreen(new int[]{0, 0});
                // An x offset of minus the icon's width places the popup's left edge one
                // icon-width to the left of the icon, just below it.
                popupWindow.showAsDropDown(v, -v.getWidth(), 0);

                contentView.findViewById(R.id.tv_share).setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        popupWindow.dismiss();
                        if (listener != null) {
                            // The shared link is a fixed base address followed by sharePath and
                            // the topic uuid.
                            listener.onShareClick(shareTitle, shareDesc,
                                    "https://ss.example/kas/" + sharePath + entity.topic_uuid);
                        }
                    }
                });

                // Delete is offered only when the topic belongs to the signed-in user, and report
                // only when it does not. Exactly one of the two is visible.
                contentView.findViewById(R.id.tv_delete).setVisibility(
                        entity.user_uuid.equals(UserProfileManager.getUserUUID()) ? View.VISIBLE : View.GONE);
                contentView.findViewById(R.id.tv_report).setVisibility(
                        entity.user_uuid.equals(UserProfileManager.getUserUUID()) ? View.GONE : View.VISIBLE);
                contentView.findViewById(R.id.tv_report).setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        popupWindow.dismiss();
                        if (listener != null) {
                            // position is the adapter position captured at bind time and is passed
                            // on together with the topic uuid.
                            listener.onReportClick(position, entity.topic_uuid);
                        }
                    }
                });

                contentView.findViewById(R.id.tv_delete).setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        popupWindow.dismiss();
                        if (listener != null) {
                            listener.onDeletePublishClick(position, entity.topic_uuid);
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置用户名称
     */
    public static void setUserName(CircleViewHolder holder, final TopicEntity entity, final CircleActionListener listener) {
        holder.tvNickname.setText(entity.user_name);
        holder.tvNickname.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    // Unlike the name spans in comments and likes, this tap is forwarded even when
                    // the author is the signed-in user.
                    listener.onAvatarClick(entity.user_uuid);
                }
            }
        });
    }

    /**
     * 设置头像
     */
    public static void setAvatar(Context context, CircleViewHolder holder, final TopicEntity entity, final CircleActionListener listener) {
        // The default avatar drawable is passed as the placeholder for loadNormalImage.
        ImageLoader.loadNormalImage(context, entity.avatar, R.drawable.ic_default_user_avatar, holder.ivAvatar);
        holder.ivAvatar.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(entity.user_uuid);
                }
            }
        });
    }

    /**
     * 显示图片的流程
     */
    public static void showPics(final List<PictureUnitEntity> data,
                                final CircleViewHolder holder, final CircleActionListener listener) {
        // data must be non-null and non-empty; setPictures checks this before calling here.
        int count = data.size();

        //多张图时，gv显示，装饰图片隐藏
        if (count == 1) {
            // A single picture uses the middle-size url and reports index 0 when tapped.
            holder.ivHorizontalPic.setVisibility(View.VISIBLE);
            holder.gvImages.setVisibility(View.GONE);

            ImageLoader.loadNormalImage(holder.ivHorizontalPic.getContext(),
                    data.get(0).bmiddle_pic, R.drawable.ic_kk_default_square_small, holder.ivHorizontalPic);
            holder.ivHorizontalPic.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null) {
                        listener.onPicturesClick(data, holder.ivHorizontalPic, 0);
                    }
                }
            });
        } else {
            holder.ivHorizontalPic.setVisibility(View.GONE);
            holder.gvImages.setVisibility(View.VISIBLE);

            // Two or four pictures use two columns, so four form a 2x2 grid. Any other count uses
            // three columns, so five fill one row of three and one of two.
            if (count == 2 || count == 4) {
                holder.gvImages.setNumColumns(2);
            } else {
                holder.gvImages.setNumColumns(3);
            }

            //图片适配器
            final ImageGridAdapter<PictureUnitEntity> adapter = new ImageGridAdapter<>(data);
            // A new ImageGridAdapter is set on every bind, so the grid always shows this entity's
            // pictures.
            holder.gvImages.setAdapter(adapter);

            holder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // The adapter's items and the tapped cell's position are passed on, so the
                        // viewer can open at the picture that was tapped.
                        listener.onPicturesClick(adapter.items, view, position);
                    }
                }
            });
        }
    }
}
