/*
 * BaseResponse that can also be parcelled, carrying a submit flag and a reason string.
 */
package com.kk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

public class SubmitEntity extends BaseResponse implements Parcelable {
    public boolean submit;
    public String reason;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes in as one byte: 1 for true, 0 for false.
        dest.writeByte(this.submit ? (byte) 1 : (byte) 0);
        // Only submit and reason are written to the parcel.
        dest.writeString(this.reason);
    }

    public SubmitEntity() {
    }

    protected SubmitEntity(Parcel in) {
        // Any nonzero byte reads back as true.
        this.submit = in.readByte() != 0;
        this.reason = in.readString();
    }

    public static final Creator<SubmitEntity> CREATOR = new Creator<SubmitEntity>() {
        @Override
        public SubmitEntity createFromParcel(Parcel source) {
            return new SubmitEntity(source);
        }

        @Override
        public SubmitEntity[] newArray(int size) {
            return new SubmitEntity[size];
        }
    };
}
