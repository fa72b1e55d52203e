/*
 * Parcelable holder for four share strings: text, title, URL and picture. writeToParcel and the
 * Parcel constructor pair values by position, so both must list the fields in the same order.
 */
package com.kk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareEntity implements Parcelable {

    public String share_text;
    public String share_title;
    public String share_url;
    public String share_pic;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.share_text);
        dest.writeString(this.share_title);
        dest.writeString(this.share_url);
        dest.writeString(this.share_pic);
    }

    public ShareEntity() {
    }

    /**
     * Reads the fields in the order they were written; Parcel string methods carry null, so a null
     * field comes back as null.
     */
    protected ShareEntity(Parcel in) {
        this.share_text = in.readString();
        this.share_title = in.readString();
        this.share_url = in.readString();
        this.share_pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };
}
