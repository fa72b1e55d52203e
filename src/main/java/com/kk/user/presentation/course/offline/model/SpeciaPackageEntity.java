/*
 * Parcelable holder of a button text, a hint, a double price, a price text and a tilte string.
 * writeToParcel and the Parcel constructor handle the five fields in one order, so a change to
 * either must be mirrored in the other. ResponseCourseCodeEntity writes and reads its
 * special_package through this class.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特殊排课
 */

public class SpeciaPackageEntity implements Parcelable {

    public String button_text;
    public String hint;
    public double price;
    public String price_text;
    public String tilte;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.button_text);
        dest.writeString(this.hint);
        // price is written as a raw double, so it comes back exactly as it was, with no rounding.
        dest.writeDouble(this.price);
        dest.writeString(this.price_text);
        dest.writeString(this.tilte);
    }

    public SpeciaPackageEntity() {
    }

    protected SpeciaPackageEntity(Parcel in) {
        this.button_text = in.readString();
        this.hint = in.readString();
        this.price = in.readDouble();
        this.price_text = in.readString();
        this.tilte = in.readString();
    }

    public static final Parcelable.Creator<SpeciaPackageEntity> CREATOR = new Parcelable.Creator<SpeciaPackageEntity>() {
        @Override
        public SpeciaPackageEntity createFromParcel(Parcel source) {
            return new SpeciaPackageEntity(source);
        }

        @Override
        public SpeciaPackageEntity[] newArray(int size) {
            return new SpeciaPackageEntity[size];
        }
    };
}
