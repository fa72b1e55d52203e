/*
 * Parcelable lets the answer travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Only these three fields are written,
 * so fields inherited from BaseResponse do not cross the parcel.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

/**
 * Answer to booking or adjusting a class, also sent as a detail's button hint: whether it was
 * taken, and the title and reason shown (a %-marked part of the reason is highlighted).
 */
public class ResponsePrivateCourseSubscribeEntity extends BaseResponse implements Parcelable {
    public boolean submit;
    public String title;
    public String reason;

    public boolean isSubmit() { return submit; }
    public String getTitle() { return title; }
    public String getReason() { return reason; }

    /**
     * This public no-argument constructor is needed because declaring the Parcel constructor
     * removes the implicit default one.
     */
    public ResponsePrivateCourseSubscribeEntity() {
    }

    protected ResponsePrivateCourseSubscribeEntity(Parcel in) {
        // Reads submit, title and reason in exactly the order writeToParcel writes them.
        // Reordering either side would shift every value.
        submit = in.readByte() != 0;
        title = in.readString();
        reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes in as one byte, 1 or 0, and is read back with != 0.
        dest.writeByte(submit ? (byte) 1 : (byte) 0);
        dest.writeString(title);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this through a public static final field that must be named CREATOR. newArray
     * only allocates an array of nulls.
     */
    public static final Creator<ResponsePrivateCourseSubscribeEntity> CREATOR = new Creator<ResponsePrivateCourseSubscribeEntity>() {
        @Override
        public ResponsePrivateCourseSubscribeEntity createFromParcel(Parcel source) {
            return new ResponsePrivateCourseSubscribeEntity(source);
        }

        @Override
        public ResponsePrivateCourseSubscribeEntity[] newArray(int size) {
            return new ResponsePrivateCourseSubscribeEntity[size];
        }
    };
}
