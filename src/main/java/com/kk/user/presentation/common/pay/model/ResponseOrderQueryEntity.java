/*
 * Order query result whose public fields a network response fills, and which can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order and types, because a Parcel is read back strictly by position; any field added to
 * one must be added at the same place in the other. CREATOR is what the platform uses to rebuild
 * the object and arrays of it.
 */
package com.kk.user.presentation.common.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
*订单查询
*/

public class ResponseOrderQueryEntity extends BaseResponse implements Parcelable {

    public int class_times;
    public int code;
    public String msg;
    public int pay_fee;
    public String product_name;
    public String service_phone;
    public String subject_show_ids;
    public String success_msg;

    public String success_sub_msg;
    public String user_subject_uuid;
    public List<String> pics;
    public String points;

    public ResponseOrderQueryEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.class_times);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeInt(this.pay_fee);
        dest.writeString(this.product_name);
        dest.writeString(this.service_phone);
        dest.writeString(this.subject_show_ids);
        dest.writeString(this.success_msg);
        dest.writeString(this.success_sub_msg);
        dest.writeString(this.user_subject_uuid);
        // A null list is written as a marker, so createStringArrayList on the read side returns
        // null rather than an empty list; a non-null list comes back as an ArrayList.
        dest.writeStringList(this.pics);
        dest.writeString(this.points);
    }

    protected ResponseOrderQueryEntity(Parcel in) {
        this.class_times = in.readInt();
        this.code = in.readInt();
        this.msg = in.readString();
        this.pay_fee = in.readInt();
        this.product_name = in.readString();
        this.service_phone = in.readString();
        this.subject_show_ids = in.readString();
        this.success_msg = in.readString();
        this.success_sub_msg = in.readString();
        this.user_subject_uuid = in.readString();
        // Must stay right after user_subject_uuid and before points to match the write order.
        this.pics = in.createStringArrayList();
        this.points = in.readString();
    }

    public static final Parcelable.Creator<ResponseOrderQueryEntity> CREATOR = new Parcelable.Creator<ResponseOrderQueryEntity>() {
        @Override
        public ResponseOrderQueryEntity createFromParcel(Parcel source) {
            return new ResponseOrderQueryEntity(source);
        }

        @Override
        public ResponseOrderQueryEntity[] newArray(int size) {
            return new ResponseOrderQueryEntity[size];
        }
    };
}
