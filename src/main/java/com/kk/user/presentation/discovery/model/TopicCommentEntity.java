/*
 * One comment in a topic's detail view, which may be a reply to another user. It holds the author,
 * text, times, IDs, and the commented user's name, type and UUID. Parcelable lets it travel
 * between Android components, and writeToParcel and the Parcel constructor handle the same
 * thirteen fields in the same order.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子详情评论信息
 */

public class TopicCommentEntity implements Parcelable {

    /**
     * 圈子用户类型
     */
    public int circle_user_type;

    /**
     * 用户UUID
     */
    public String user_uuid;

    public String avatarthumb;

    public String comment;

    public String create_time;

    public String screen_time;

    /**
     * Numeric id kept as a long, alongside the string comment UUID.
     */
    public long topic_comment_id;

    public String topic_comment_uuid;

    public String topic_uuid;

    /**
     * 用户名
     */
    public String user_name;

    /**
     * 被评论人昵称
     */
    public String commented_user_name;

    /**
     * 被评论人的圈子用户类型
     */
    public int commented_circle_user_type;

    /**
     * 被评论人UUID
     */
    public String commented_user_uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order. The Parcel constructor follows this
        // write order, so changing one side means changing the other.
        dest.writeString(this.avatarthumb);
        dest.writeString(this.comment);
        dest.writeString(this.create_time);
        dest.writeString(this.screen_time);
        dest.writeLong(this.topic_comment_id);
        dest.writeString(this.topic_comment_uuid);
        dest.writeString(this.topic_uuid);
        dest.writeString(this.user_name);
        dest.writeString(this.user_uuid);
        // The two int types sit between user_uuid and commented_user_name; reading a string where
        // an int was written would shift every later field.
        dest.writeInt(this.circle_user_type);
        dest.writeInt(this.commented_circle_user_type);
        dest.writeString(this.commented_user_name);
        dest.writeString(this.commented_user_uuid);
    }

    public TopicCommentEntity() {
    }

    protected TopicCommentEntity(Parcel in) {
        this.avatarthumb = in.readString();
        this.comment = in.readString();
        this.create_time = in.readString();
        this.screen_time = in.readString();
        this.topic_comment_id = in.readLong();
        this.topic_comment_uuid = in.readString();
        this.topic_uuid = in.readString();
        this.user_name = in.readString();
        this.user_uuid = in.readString();
        this.circle_user_type = in.readInt();
        this.commented_circle_user_type = in.readInt();
        this.commented_user_name = in.readString();
        this.commented_user_uuid = in.readString();
    }

    /**
     * Android calls this to rebuild single comments and comment arrays from a Parcel.
     */
    public static final Creator<TopicCommentEntity> CREATOR = new Creator<TopicCommentEntity>() {
        @Override
        public TopicCommentEntity createFromParcel(Parcel source) {
            return new TopicCommentEntity(source);
        }

        @Override
        public TopicCommentEntity[] newArray(int size) {
            return new TopicCommentEntity[size];
        }
    };
}
