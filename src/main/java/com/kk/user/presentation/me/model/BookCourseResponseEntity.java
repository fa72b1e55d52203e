/*
 * Parcelable booking result that adds an alert flag to SubmitEntity's fields, and by default is
 * false.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class BookCourseResponseEntity extends SubmitEntity {


    public boolean alert = false;

    public BookCourseResponseEntity() {
        super();
    }

    protected BookCourseResponseEntity(Parcel in) {
        super(in);

        // Reads after super(in), in the same order writeToParcel writes, so both methods must
        // change together. Any non-zero byte means true.
        alert = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, as 1 for true and 0 for false.
        dest.writeByte(alert ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<BookCourseResponseEntity> CREATOR = new Parcelable.Creator<BookCourseResponseEntity>() {
        @Override
        public BookCourseResponseEntity createFromParcel(Parcel in) {
            return new BookCourseResponseEntity(in);
        }

        @Override
        public BookCourseResponseEntity[] newArray(int size) {
            return new BookCourseResponseEntity[size];
        }
    };
}
