/*
 * Parcelable pair of text and title strings.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangCodeDetailEntity implements Parcelable {

    public String text;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.title);
    }

    public ExchangCodeDetailEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: text first, then title.
     */
    protected ExchangCodeDetailEntity(Parcel in) {
        this.text = in.readString();
        this.title = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ExchangCodeDetailEntity> CREATOR = new Parcelable.Creator<ExchangCodeDetailEntity>() {
        @Override
        public ExchangCodeDetailEntity createFromParcel(Parcel source) {
            return new ExchangCodeDetailEntity(source);
        }

        @Override
        public ExchangCodeDetailEntity[] newArray(int size) {
            return new ExchangCodeDetailEntity[size];
        }
    };
}
