/*
 * Carries the weight-loss hint and its share strings and can be passed between components as a
 * Parcelable. writeToParcel writes the four strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.kk.user.entity.courseplay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The weight-loss hint shown after a weight is marked, with the share it offers.
 */
public class LostWeightItemEntity implements Parcelable {
    public String hint;
    public String share_title;
    public String share_text;
    public String share_url;

    public String getHint() { return hint; }
    public String getShare_title() { return share_title; }
    public String getShare_text() { return share_text; }
    public String getShare_url() { return share_url; }

    public LostWeightItemEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * only one side shifts every later value into the wrong field.
     */
    protected LostWeightItemEntity(Parcel in) {
        hint = in.readString();
        share_title = in.readString();
        share_text = in.readString();
        share_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hint);
        dest.writeString(share_title);
        dest.writeString(share_text);
        dest.writeString(share_url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    /**
     * The framework looks up this static CREATOR field by name to rebuild single instances and
     * arrays.
     */
    public static final Creator<LostWeightItemEntity> CREATOR = new Creator<LostWeightItemEntity>() {
        @Override
        public LostWeightItemEntity createFromParcel(Parcel source) {
            return new LostWeightItemEntity(source);
        }

        @Override
        public LostWeightItemEntity[] newArray(int size) {
            return new LostWeightItemEntity[size];
        }
    };
}
