/*
 * Plain data holder for one topic post, with no logic. It holds the author, text, times, ids and
 * counts, and media both as plain strings and as nested picture, video and audio objects. It also
 * holds lists of likes and comments. Every field is public and mutable, so any code holding the
 * object can change it.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

import java.util.List;

public class TopicEntity {
    public String  user_name;
    public String  text;
    public String  picture;
    public String  avatar;
    public int calorie;
    public long create_time;
    public String id;
    public int  is_liked;
    public int  is_essence = 0;
    public String  user_uuid;
    public String topic_uuid;
    public int tag_food;
    public String circle_id;
    public int comment_count;

    public String video;
    public String audio;
    public String essence_img;
    public String screen_time;
    public int media_type;
    public int scale_width;
    public int scale_height;
    public int like_count;
    //标签
    public int tag;
    //图片信息 有多张图片
    public List<PictureUnitEntity> picture_object;
    //视频信息
    public TopicVideoEntity video_object;
    //音频信息
    public TopicAudioEntity audio_object;

    public String scale;

    public List<TopicLikesEntity> likes;//点赞人列表

    public int circle_user_type;
    /**
     * These three flags start false and nothing in this class sets them, so their meaning comes
     * from the code that writes them.
     */
    public boolean isSwitchOpen = false;
    //判断超过6行的东东
    public boolean isThan6 = false;
    public boolean isCaculated = false;

    public List<TopicCommentEntity> comments;
    //选中的用户id
    public String userUUID;



}
