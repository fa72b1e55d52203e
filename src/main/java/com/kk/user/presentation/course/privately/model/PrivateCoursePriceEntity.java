/*
 * Parcelable row of three strings, price, type and unit, nested inside
 * PrivateCourseConsumeEntity.types. writeToParcel and the Parcel constructor handle the fields in
 * the same order, price, type, unit, and changing one without the other swaps values on the way
 * back. The default constructor leaves all three null for code that fills the fields directly.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团队课消耗列表
 */

public class PrivateCoursePriceEntity implements Parcelable {

    public String price;
    public String type;
    public String unit;


    public PrivateCoursePriceEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.type);
        dest.writeString(this.unit);
    }

    protected PrivateCoursePriceEntity(Parcel in) {
        this.price = in.readString();
        this.type = in.readString();
        this.unit = in.readString();
    }

    public static final Parcelable.Creator<PrivateCoursePriceEntity> CREATOR = new Parcelable.Creator<PrivateCoursePriceEntity>() {
        @Override
        public PrivateCoursePriceEntity createFromParcel(Parcel source) {
            return new PrivateCoursePriceEntity(source);
        }

        @Override
        public PrivateCoursePriceEntity[] newArray(int size) {
            return new PrivateCoursePriceEntity[size];
        }
    };
}
