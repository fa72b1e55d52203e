/*
 * Parcelable result extending SubmitEntity with points, a points hint and a qrcode_action string.
 * The Parcel constructor and writeToParcel both run the SubmitEntity part first, then handle the
 * three added fields in the same order. CREATOR lets the framework rebuild instances.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class SignResultEntity extends SubmitEntity {
    public long points;
    public String points_hint;
    public String qrcode_action;

    public SignResultEntity() {
    }

    protected SignResultEntity(Parcel in) {
        // The superclass reads its own fields first, matching writeToParcel, so the reads below
        // start where SubmitEntity's data ends.
        super(in);
        this.points = in.readLong();
        this.points_hint = in.readString();
        this.qrcode_action = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before the three writes below so the layout matches the order the Parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.points);
        dest.writeString(this.points_hint);
        dest.writeString(this.qrcode_action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignResultEntity> CREATOR = new Parcelable.Creator<SignResultEntity>() {
        @Override
        public SignResultEntity createFromParcel(Parcel in) {
            return new SignResultEntity(in);
        }

        @Override
        public SignResultEntity[] newArray(int size) {
            return new SignResultEntity[size];
        }
    };
}
