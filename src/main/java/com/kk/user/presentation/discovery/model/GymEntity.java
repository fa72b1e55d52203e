/*
 * Parcelable holder for a gym's three text fields, so it can be passed between Android components.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健身房模型
 */

public class GymEntity implements Parcelable {

    /**
     * 名称
     */
    public String coach;

    /**
     * 图片
     */
    public String pic;

    /**
     * 长连接
     */
    public String info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as coach, pic, info. The Parcel constructor reads them back in that
        // exact order, so reordering either side silently swaps values.
        dest.writeString(this.coach);
        dest.writeString(this.pic);
        dest.writeString(this.info);
    }

    public GymEntity() {
    }

    protected GymEntity(Parcel in) {
        this.coach = in.readString();
        this.pic = in.readString();
        this.info = in.readString();
    }

    /**
     * Used by Android to recreate GymEntity objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GymEntity> CREATOR = new Parcelable.Creator<GymEntity>() {
        @Override
        public GymEntity createFromParcel(Parcel source) {
            return new GymEntity(source);
        }

        @Override
        public GymEntity[] newArray(int size) {
            return new GymEntity[size];
        }
    };
}
