/*
 * Result of publishing a topic, adding points gained, a points hint and the new topic UUID to the
 * SubmitEntity fields. It is kept Parcelable for passing between Android components.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

/**
 * 话题发布数据实体
 */

public class PublishTopicResponseEntity extends SubmitEntity {

    /**
     * 积分增量
     */
    public int points;

    /**
     * 积分提示
     */
    public String points_hint;

    /**
     * 建立发帖uuid
     */
    public String topic_uuid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then points, points_hint and topic_uuid. The Parcel constructor
        // must read the parent first and the rest in this order, or values land in the wrong
        // fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.points);
        dest.writeString(this.points_hint);
        dest.writeString(this.topic_uuid);
    }

    public PublishTopicResponseEntity() {
    }

    protected PublishTopicResponseEntity(Parcel in) {
        super(in);
        this.points = in.readInt();
        this.points_hint = in.readString();
        this.topic_uuid = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<PublishTopicResponseEntity> CREATOR = new Parcelable.Creator<PublishTopicResponseEntity>() {
        @Override
        public PublishTopicResponseEntity createFromParcel(Parcel source) {
            return new PublishTopicResponseEntity(source);
        }

        @Override
        public PublishTopicResponseEntity[] newArray(int size) {
            return new PublishTopicResponseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
