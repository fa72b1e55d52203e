/*
 * Holds the details of a single exchange code and flattens them into a Parcel and back: several
 * timestamps and dates, an id, two user uuid strings, an order uuid, a subject code and a used
 * flag. Every field except hasUsed is a String, so the timestamps stay in whatever text form they
 * arrive in. writeToParcel and the Parcel constructor handle the eleven fields in one fixed order.
 * ExchangedSubjectEntity nests an instance of this class through writeParcelable.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedCodeDetailEntity implements Parcelable {

    public String consume_timestamp;
    public String consume_user_uuid;
    public String creat_timestamp;
    public boolean hasUsed;
    public String id;
    public String end_date;

    public String expire_timestamp;
    public String start_date;
    public String order_uuid;
    public String subject_code;
    public String user_uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consume_timestamp);
        dest.writeString(this.consume_user_uuid);
        dest.writeString(this.creat_timestamp);
        // hasUsed is the only non-string field. It travels as a single byte, 1 or 0, and is read
        // back as true for any nonzero value.
        dest.writeByte(this.hasUsed ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.end_date);
        dest.writeString(this.expire_timestamp);
        dest.writeString(this.start_date);
        dest.writeString(this.order_uuid);
        dest.writeString(this.subject_code);
        dest.writeString(this.user_uuid);
    }

    public ExchangedCodeDetailEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding a field to one method but not the
     * other shifts every later read onto the wrong value.
     */
    protected ExchangedCodeDetailEntity(Parcel in) {
        this.consume_timestamp = in.readString();
        this.consume_user_uuid = in.readString();
        this.creat_timestamp = in.readString();
        this.hasUsed = in.readByte() != 0;
        this.id = in.readString();
        this.end_date = in.readString();
        this.expire_timestamp = in.readString();
        this.start_date = in.readString();
        this.order_uuid = in.readString();
        this.subject_code = in.readString();
        this.user_uuid = in.readString();
    }

    public static final Parcelable.Creator<ExchangedCodeDetailEntity> CREATOR = new Parcelable.Creator<ExchangedCodeDetailEntity>() {
        @Override
        public ExchangedCodeDetailEntity createFromParcel(Parcel source) {
            return new ExchangedCodeDetailEntity(source);
        }

        @Override
        public ExchangedCodeDetailEntity[] newArray(int size) {
            return new ExchangedCodeDetailEntity[size];
        }
    };
}
