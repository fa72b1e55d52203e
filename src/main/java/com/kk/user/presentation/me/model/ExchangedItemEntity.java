/*
 * Represents one row of the exchange list and parcels it. The row holds display strings for
 * avatar, name, class count, consume time and expiry date, the numeric id of the subject code, and
 * the full nested code record. It hands the nested ExchangedItemCodeEntity to that class's own
 * parceling, which in turn nests ExchangedItemCodeFinalEntity.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的兑换列表
 */
public class ExchangedItemEntity implements Parcelable {
    public String avatar;
    public String classes_times;
    public String consume_time;
    public String expire_date;
    public String name;

    /**
     * Despite its name, this field holds the whole code object, not a code string. subject_code_id
     * carries the numeric id separately.
     */
    public ExchangedItemCodeEntity subject_code;
    public long subject_code_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.classes_times);
        dest.writeString(this.consume_time);
        dest.writeString(this.expire_date);
        dest.writeString(this.name);
        // writeParcelable stores the nested object's class name before its fields, so
        // readParcelable can find its CREATOR using the supplied class loader.
        dest.writeParcelable(this.subject_code, flags);
        dest.writeLong(this.subject_code_id);
    }

    public ExchangedItemEntity() {
    }

    protected ExchangedItemEntity(Parcel in) {
        this.avatar = in.readString();
        this.classes_times = in.readString();
        this.consume_time = in.readString();
        this.expire_date = in.readString();
        this.name = in.readString();
        this.subject_code = in.readParcelable(ExchangedItemCodeEntity.class.getClassLoader());
        this.subject_code_id = in.readLong();
    }

    public static final Parcelable.Creator<ExchangedItemEntity> CREATOR = new Parcelable.Creator<ExchangedItemEntity>() {
        @Override
        public ExchangedItemEntity createFromParcel(Parcel source) {
            return new ExchangedItemEntity(source);
        }

        @Override
        public ExchangedItemEntity[] newArray(int size) {
            return new ExchangedItemEntity[size];
        }
    };
}
