/*
 * Carries one exchange code with its detail list, expiry text, subject code and three status
 * flags, and moves it between Android components through a Parcel. writeToParcel and the Parcel
 * constructor must visit the seven fields in the same order and with matching types, because a
 * Parcel stores values without field names. CREATOR is what the platform calls to run that
 * constructor when it rebuilds an instance.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCodeEntity implements Parcelable {

    public long code_id;
    public List<ExchangCodeDetailEntity> details;
    public String expire_time;
    public boolean hasused;
    public String subject_code;
    public boolean has_expired;
    public boolean is_open;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.code_id);
        // writeList writes each element by its runtime type, so every entry of details must be a
        // type Parcel can write, such as a Parcelable.
        parcel.writeList(this.details);
        parcel.writeString(this.expire_time);
        // Booleans are stored as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        parcel.writeByte(this.hasused ? (byte) 1 : (byte) 0);
        parcel.writeString(this.subject_code);
        parcel.writeByte(this.has_expired ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.is_open ? (byte) 1 : (byte) 0);
    }

    public ExchangeCodeEntity() {
    }

    protected ExchangeCodeEntity(Parcel parcel) {
        this.code_id = parcel.readLong();
        // The list is created before readList fills it, so details is never null after
        // unparceling.
        this.details = new ArrayList<>();
        // The element class's loader is passed so readList can rebuild the stored element objects.
        parcel.readList(this.details, ExchangCodeDetailEntity.class.getClassLoader());
        this.expire_time = parcel.readString();
        this.hasused = parcel.readByte() != 0;
        this.subject_code = parcel.readString();
        this.has_expired = parcel.readByte() != 0;
        this.is_open = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<ExchangeCodeEntity> CREATOR = new Parcelable.Creator<ExchangeCodeEntity>() {
        @Override
        public ExchangeCodeEntity createFromParcel(Parcel source) {
            return new ExchangeCodeEntity(source);
        }

        @Override
        public ExchangeCodeEntity[] newArray(int size) {
            return new ExchangeCodeEntity[size];
        }
    };
}
