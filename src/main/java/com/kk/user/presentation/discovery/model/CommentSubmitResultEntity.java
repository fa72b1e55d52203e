/*
 * Result of submitting a comment, extending SubmitEntity with the new comment UUID. It is kept
 * Parcelable so it can travel between Android components.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

/**
 * 评论提交返回参数实体
 */

public class CommentSubmitResultEntity extends SubmitEntity {

    /**
     * 评论UUID
     */
    public String topic_comment_uuid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's fields first and the comment UUID last. The Parcel constructor reads
        // in this same order, so any new field must take the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.topic_comment_uuid);
    }

    public CommentSubmitResultEntity() {
    }

    protected CommentSubmitResultEntity(Parcel in) {
        super(in);
        this.topic_comment_uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is what Android's Parcelable mechanism uses to rebuild instances and arrays of this
     * type.
     */
    public static final Parcelable.Creator<CommentSubmitResultEntity> CREATOR = new Parcelable.Creator<CommentSubmitResultEntity>() {
        @Override
        public CommentSubmitResultEntity createFromParcel(Parcel source) {
            return new CommentSubmitResultEntity(source);
        }

        @Override
        public CommentSubmitResultEntity[] newArray(int size) {
            return new CommentSubmitResultEntity[size];
        }
    };
}
