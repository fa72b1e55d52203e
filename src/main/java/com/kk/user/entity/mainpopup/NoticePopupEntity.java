/*
 * Parcelable announcement popup. writeToParcel puts the id as a long and then posterUrl, and the
 * Parcel constructor, used by CREATOR, reads them back in that order so the popup can travel in an
 * Intent or Bundle.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An announcement popup: its id and the poster picture shown.
 */
public class NoticePopupEntity implements Parcelable {
    public long id;
    public String posterUrl;

    public long getId() { return id; }
    public String getPosterUrl() { return posterUrl; }

    public NoticePopupEntity() {
    }

    /**
     * readLong must come first to match writeLong in writeToParcel; swapping the two reads would
     * misalign every value.
     */
    protected NoticePopupEntity(Parcel in) {
        id = in.readLong();
        posterUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(posterUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticePopupEntity> CREATOR = new Creator<NoticePopupEntity>() {
        @Override
        public NoticePopupEntity createFromParcel(Parcel source) {
            return new NoticePopupEntity(source);
        }

        @Override
        public NoticePopupEntity[] newArray(int size) {
            return new NoticePopupEntity[size];
        }
    };
}
