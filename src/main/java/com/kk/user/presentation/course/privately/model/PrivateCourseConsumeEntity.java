/*
 * Parcelable holder of a description, a title and a list of price rows for what a team class
 * consumes. The rows are nested Parcelables written with writeTypedList and rebuilt through
 * PrivateCoursePriceEntity.CREATOR, so that class's own write and read order has to stay in step
 * too. The Parcel constructor reads description, title and then types, the same order
 * writeToParcel writes them.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 团队课消耗实体类
 */

public class PrivateCourseConsumeEntity implements Parcelable {

    public String description;
    public String title;
    public List<PrivateCoursePriceEntity> types;


    public PrivateCourseConsumeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeTypedList(this.types);
    }

    protected PrivateCourseConsumeEntity(Parcel in) {
        this.description = in.readString();
        this.title = in.readString();
        this.types = in.createTypedArrayList(PrivateCoursePriceEntity.CREATOR);
    }

    public static final Parcelable.Creator<PrivateCourseConsumeEntity> CREATOR = new Parcelable.Creator<PrivateCourseConsumeEntity>() {
        @Override
        public PrivateCourseConsumeEntity createFromParcel(Parcel source) {
            return new PrivateCourseConsumeEntity(source);
        }

        @Override
        public PrivateCourseConsumeEntity[] newArray(int size) {
            return new PrivateCourseConsumeEntity[size];
        }
    };
}
