/*
 * Reward record that can be passed between Android components inside a Parcel. writeToParcel and
 * the Parcel constructor handle the eight fields, date through user, in one fixed order. CREATOR
 * hands that constructor to the framework when it rebuilds an instance or allocates an array.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardEntity implements Parcelable {

    public String date;
    public String description;
    public long id;
    public String reward;
    public int reward_status;
    public int reward_type;
    public String status_hint;
    public String user;

    public static final Creator<RewardEntity> CREATOR = new Creator<RewardEntity>() {
        @Override
        public RewardEntity createFromParcel(Parcel in) {
            return new RewardEntity(in);
        }

        @Override
        public RewardEntity[] newArray(int size) {
            return new RewardEntity[size];
        }
    };

    public RewardEntity() {
    }

    /**
     * Reads must match writeToParcel in order and type, with id as a long and the two status
     * values as ints. Reordering or adding a field on only one side shifts every later read.
     */
    protected RewardEntity(Parcel in) {
            date = in.readString();
            description = in.readString();
            id = in.readLong();
            reward = in.readString();
            reward_status = in.readInt();
            reward_type = in.readInt();
            status_hint = in.readString();
            user = in.readString();
    }


    @Override
    public int describeContents() {
        // Returns zero, so no special contents are reported for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(date);
        dest.writeString(description);
        dest.writeLong(id);
        dest.writeString(reward);
        dest.writeInt(reward_status);
        dest.writeInt(reward_type);
        dest.writeString(status_hint);
        dest.writeString(user);
    }
}
