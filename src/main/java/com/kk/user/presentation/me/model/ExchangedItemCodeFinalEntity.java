/*
 * Holds the innermost record of the exchange chain and parcels it. The chain runs
 * ExchangedItemEntity, then ExchangedItemCodeEntity, then this class, and each parent parcels its
 * child through writeParcelable. The record contains several counters, dates and timestamps, three
 * insurance strings, and order, reward and subject identifiers. Its seventeen fields are written
 * and read in one fixed order, with each field's Parcel type matching on both sides.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedItemCodeFinalEntity implements Parcelable {

    public int all_times;
    public int checkin_times;
    public int classes_number;
    /**
     * create_timestamp is an int while expire_timestamp is a long, and each uses the matching
     * writeInt/readInt or writeLong/readLong. Changing a field's type means changing both calls,
     * or every later field is misread.
     */
    public int create_timestamp;
    public String end_date;
    public long expire_timestamp;
    public long id;
    public String insurance_id;
    public String insurance_name;
    public String insurance_tele;
    public String order_uuid;

    public String reward_uuid;
    public String start_date;
    public String subject_code;
    public long subject_show_id;
    /**
     * use_times is a long although the other counters are ints, so it takes eight bytes in the
     * Parcel rather than four.
     */
    public long use_times;

    public String uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.all_times);
        dest.writeInt(this.checkin_times);
        dest.writeInt(this.classes_number);
        dest.writeInt(this.create_timestamp);
        dest.writeString(this.end_date);
        dest.writeLong(this.expire_timestamp);
        dest.writeLong(this.id);
        dest.writeString(this.insurance_id);
        dest.writeString(this.insurance_name);
        dest.writeString(this.insurance_tele);
        dest.writeString(this.order_uuid);
        dest.writeString(this.reward_uuid);
        dest.writeString(this.start_date);
        dest.writeString(this.subject_code);
        dest.writeLong(this.subject_show_id);
        dest.writeLong(this.use_times);
        dest.writeString(this.uuid);
    }

    public ExchangedItemCodeFinalEntity() {
    }

    /**
     * Mirrors writeToParcel field for field. A mismatch in the four leading ints would shift every
     * read after it.
     */
    protected ExchangedItemCodeFinalEntity(Parcel in) {
        this.all_times = in.readInt();
        this.checkin_times = in.readInt();
        this.classes_number = in.readInt();
        this.create_timestamp = in.readInt();
        this.end_date = in.readString();
        this.expire_timestamp = in.readLong();
        this.id = in.readLong();
        this.insurance_id = in.readString();
        this.insurance_name = in.readString();
        this.insurance_tele = in.readString();
        this.order_uuid = in.readString();
        this.reward_uuid = in.readString();
        this.start_date = in.readString();
        this.subject_code = in.readString();
        this.subject_show_id = in.readLong();
        this.use_times = in.readLong();
        this.uuid = in.readString();
    }

    public static final Parcelable.Creator<ExchangedItemCodeFinalEntity> CREATOR = new Parcelable.Creator<ExchangedItemCodeFinalEntity>() {
        @Override
        public ExchangedItemCodeFinalEntity createFromParcel(Parcel source) {
            return new ExchangedItemCodeFinalEntity(source);
        }

        @Override
        public ExchangedItemCodeFinalEntity[] newArray(int size) {
            return new ExchangedItemCodeFinalEntity[size];
        }
    };
}
