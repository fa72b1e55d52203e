/*
 * Payment check result read by the pay check presenter and screen, which can also be passed
 * through a Parcel. The Parcel constructor and writeToParcel list the fields in the same order and
 * with the same types, since values are read back by position; a new field has to be added at the
 * same point in both.
 */
package com.kk.user.presentation.common.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

public class ResponsePayCheckEntity extends BaseResponse implements Parcelable {


    public String subject_name;
    public float deal_price;
    /**
     * The presenter treats a status of 1 as a paid order and any other value as a failed payment.
     */
    public long status;
    public String tele;
    public String order_uuid;
    public String points;
    public String ware_name;
    public String user_subject_uuid;
    //支付金额 单位：分
    public int pay_fee;

    public ResponsePayCheckEntity() {
    }

    protected ResponsePayCheckEntity(Parcel in) {
        subject_name = in.readString();
        deal_price = in.readFloat();
        status = in.readLong();
        tele = in.readString();
        order_uuid = in.readString();
        points = in.readString();
        ware_name = in.readString();
        user_subject_uuid = in.readString();
        // pay_fee is the last value written and read; reordering any line here without the
        // matching change in writeToParcel shifts every later field.
        pay_fee = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject_name);
        dest.writeFloat(deal_price);
        dest.writeLong(status);
        dest.writeString(tele);
        dest.writeString(order_uuid);
        dest.writeString(points);
        dest.writeString(ware_name);
        dest.writeString(user_subject_uuid);
        dest.writeInt(pay_fee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResponsePayCheckEntity> CREATOR = new Creator<ResponsePayCheckEntity>() {
        @Override
        public ResponsePayCheckEntity createFromParcel(Parcel in) {
            return new ResponsePayCheckEntity(in);
        }

        @Override
        public ResponsePayCheckEntity[] newArray(int size) {
            return new ResponsePayCheckEntity[size];
        }
    };
}
