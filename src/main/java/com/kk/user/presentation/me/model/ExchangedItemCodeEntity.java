/*
 * Describes one exchange code nested inside a list row and parcels it. It holds numeric timestamps
 * and an id, user and order identifier strings, and a nested ExchangedItemCodeFinalEntity. Unlike
 * ExchangedCodeDetailEntity, its timestamps and id are longs rather than strings, so the two
 * classes are not interchangeable. The write and read methods keep the ten fields in the same
 * order with matching Parcel types.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedItemCodeEntity implements Parcelable {

    public long consume_timestamp;
    public String consume_user_uuid;
    public long creat_timestamp;
    public long expire_timestamp;
    public boolean hasUsed;
    public long id;
    public String order_uuid;
    public String subject_code;
    public ExchangedItemCodeFinalEntity userSubejct;
    public String user_uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.consume_timestamp);
        dest.writeString(this.consume_user_uuid);
        dest.writeLong(this.creat_timestamp);
        dest.writeLong(this.expire_timestamp);
        dest.writeByte(this.hasUsed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.order_uuid);
        dest.writeString(this.subject_code);
        // The nested record is written through its own writeToParcel via writeParcelable. A null
        // userSubejct is written as null and read back as null.
        dest.writeParcelable(this.userSubejct, flags);
        dest.writeString(this.user_uuid);
    }

    public ExchangedItemCodeEntity() {
    }

    protected ExchangedItemCodeEntity(Parcel in) {
        this.consume_timestamp = in.readLong();
        this.consume_user_uuid = in.readString();
        this.creat_timestamp = in.readLong();
        this.expire_timestamp = in.readLong();
        this.hasUsed = in.readByte() != 0;
        this.id = in.readLong();
        this.order_uuid = in.readString();
        this.subject_code = in.readString();
        // The nested class's loader lets readParcelable locate
        // ExchangedItemCodeFinalEntity.CREATOR.
        this.userSubejct = in.readParcelable(ExchangedItemCodeFinalEntity.class.getClassLoader());
        this.user_uuid = in.readString();
    }

    public static final Parcelable.Creator<ExchangedItemCodeEntity> CREATOR = new Parcelable.Creator<ExchangedItemCodeEntity>() {
        @Override
        public ExchangedItemCodeEntity createFromParcel(Parcel source) {
            return new ExchangedItemCodeEntity(source);
        }

        @Override
        public ExchangedItemCodeEntity[] newArray(int size) {
            return new ExchangedItemCodeEntity[size];
        }
    };
}
