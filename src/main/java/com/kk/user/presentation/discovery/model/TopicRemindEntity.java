/*
 * Data holder for one reminder entry. It holds the acting user's name, avatar and id, the comment,
 * and the text and user it answers. It also holds the article id and type, the topic id, and media
 * as a picture list or a video. Unlike TopicEntity it has no audio object, and it keeps timing
 * both as a long create_time and as a String time.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

import java.util.List;

public class TopicRemindEntity{
    public long create_time;
    public String avatar;
    public String topic_comment_uuid;
    public String article_id;
    public int article_type;
    public int circle_user_type;
    public String commented_text;
    public String commented_user_uuid;
    public String comment;

    public String name; //昵称
    public String type;
    public String text;
    public String time;
    public String commented_user_name;
    public String topic_uuid;
    public String user_uuid;
    public int media_type;
    //图片信息 有多张图片
    public List<PictureUnitEntity> picture_object;
    //视频信息
    public TopicVideoEntity video_object;

}
