/*
 * GiftsEntity extends BaseResponse and implements Parcelable, so one gift can be written into an
 * Android Parcel and rebuilt from it. writeToParcel and the Parcel constructor move the same
 * eighteen fields in one fixed sequence, and CREATOR rebuilds instances through that constructor.
 * That sequence is the contract: adding, removing or retyping a field means changing both methods
 * at the same position.
 */
package com.kk.user.presentation.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class GiftsEntity extends BaseResponse implements Parcelable {

    public long daily_stock;
    public String description;
    public String description_html;
    public String end_date;
    public long id;
    public long launch_number;
    /**
     * Written with writeStringList and read with createStringArrayList, which gives back a new
     * ArrayList; a null list comes back as null.
     */
    public List<String> pics;
    public int point;
    public float price;
    public long priority;
    public String start_date;
    public String title_pic;
    public long type;
    public String name;
    public String notice;
    public long timestamp;
    public String start_time;
    public String title1;


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is not the declaration order (name and notice follow launch_number, and
     * timestamp is last). The Parcel constructor must read in exactly this order with matching
     * types, for example point as int and price as float, or every later field is misread. Fields
     * inherited from BaseResponse are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.daily_stock);
        dest.writeString(this.description);
        dest.writeString(this.description_html);
        dest.writeString(this.end_date);
        dest.writeLong(this.id);
        dest.writeLong(this.launch_number);
        dest.writeString(this.name);
        dest.writeString(this.notice);
        dest.writeStringList(this.pics);
        dest.writeInt(this.point);
        dest.writeFloat(this.price);
        dest.writeLong(this.priority);
        dest.writeString(this.start_date);
        dest.writeString(this.start_time);
        dest.writeString(this.title1);
        dest.writeString(this.title_pic);
        dest.writeLong(this.type);
        dest.writeLong(this.timestamp);
    }

    public GiftsEntity() {
    }

    /**
     * Mirrors writeToParcel step for step; CREATOR calls it to rebuild an instance.
     */
    protected GiftsEntity(Parcel in) {
        this.daily_stock = in.readLong();
        this.description = in.readString();
        this.description_html = in.readString();
        this.end_date = in.readString();
        this.id = in.readLong();
        this.launch_number = in.readLong();
        this.name = in.readString();
        this.notice = in.readString();
        this.pics = in.createStringArrayList();
        this.point = in.readInt();
        this.price = in.readFloat();
        this.priority = in.readLong();
        this.start_date = in.readString();
        this.start_time = in.readString();
        this.title1 = in.readString();
        this.title_pic = in.readString();
        this.type = in.readLong();
        this.timestamp = in.readLong();
    }

    public static final Creator<GiftsEntity> CREATOR = new Creator<GiftsEntity>() {
        @Override
        public GiftsEntity createFromParcel(Parcel source) {
            return new GiftsEntity(source);
        }

        @Override
        public GiftsEntity[] newArray(int size) {
            return new GiftsEntity[size];
        }
    };
}
