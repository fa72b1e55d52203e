/*
 * A Parcelable pair of strings, value and key, used as each item of PollResultEntity.
 * writeToParcel writes value then key, and the Parcel constructor reads them in that same order,
 * so both change together.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportItemEntity implements Parcelable {
    public String value;
    public String key;


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.key);
    }

    /**
     * Restores the no-argument constructor lost by declaring the Parcel one.
     */
    public ReportItemEntity() {
    }

    protected ReportItemEntity(Parcel in) {
        this.value = in.readString();
        this.key = in.readString();
    }

    /**
     * PollResultEntity's readParcelable calls reach this CREATOR, which Android finds by its exact
     * name.
     */
    public static final Parcelable.Creator<ReportItemEntity> CREATOR = new Parcelable.Creator<ReportItemEntity>() {
        @Override
        public ReportItemEntity createFromParcel(Parcel source) {
            return new ReportItemEntity(source);
        }

        @Override
        public ReportItemEntity[] newArray(int size) {
            return new ReportItemEntity[size];
        }
    };
}
