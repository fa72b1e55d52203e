/*
 * A plain data holder for one order row, with twelve public string fields and a long order id,
 * that can be passed between Android components as a Parcelable. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point the framework uses to rebuild single instances and arrays from a Parcel.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderItemEntity implements Parcelable {
    public String order_no;
    public String service_tele;
    public String payfee1;
    public String avatar;
    public String payfee2;
    public String pay_time;
    public String buy_time;
    public String all_times;
    public String name;
    public String payment_no;
    public String order_uuid;
    public String tele;
    public long order_id;

    /**
     * Leaves every string null and order_id at 0. It must be declared explicitly because declaring
     * the Parcel constructor removes Java's implicit no-argument one.
     */
    public MyOrderItemEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the whole format, since a Parcel stores no field names.
        // Adding, removing or reordering a field here must be mirrored in the Parcel constructor,
        // or every later field reads the wrong slot.
        dest.writeString(this.order_no);
        dest.writeString(this.service_tele);
        dest.writeString(this.payfee1);
        dest.writeString(this.avatar);
        dest.writeString(this.payfee2);
        dest.writeString(this.pay_time);
        dest.writeString(this.buy_time);
        dest.writeString(this.all_times);
        dest.writeString(this.name);
        dest.writeString(this.payment_no);
        dest.writeString(this.order_uuid);
        dest.writeString(this.tele);
        dest.writeLong(this.order_id);
    }

    /**
     * Reads back in exactly the write order, so the first readString fills order_no and the last
     * read, a readLong, fills order_id.
     */
    protected MyOrderItemEntity(Parcel in) {
        this.order_no = in.readString();
        this.service_tele = in.readString();
        this.payfee1 = in.readString();
        this.avatar = in.readString();
        this.payfee2 = in.readString();
        this.pay_time = in.readString();
        this.buy_time = in.readString();
        this.all_times = in.readString();
        this.name = in.readString();
        this.payment_no = in.readString();

        this.order_uuid = in.readString();
        this.tele = in.readString();
        // order_id is last on both sides, and it must be read with readLong to match writeLong.
        this.order_id = in.readLong();
    }

    public static final Creator<MyOrderItemEntity> CREATOR = new Creator<MyOrderItemEntity>() {
        @Override
        public MyOrderItemEntity createFromParcel(Parcel source) {
            return new MyOrderItemEntity(source);
        }

        @Override
        public MyOrderItemEntity[] newArray(int size) {
            return new MyOrderItemEntity[size];
        }
    };
}
