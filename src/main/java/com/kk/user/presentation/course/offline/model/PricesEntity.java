/*
 * Parcelable price option carrying display strings, a string price alongside an int price_cent,
 * and an is_other flag. writeToParcel writes the eleven fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. CREATOR
 * is what Android uses to rebuild instances from a Parcel. toString prints every field for
 * logging.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程中心-常规课 实体类。
 */

public class PricesEntity implements Parcelable {

    public String classes_times;
    public String expire_date;
    /**
     * price is kept as a string and price_cent as an int; each is stored and parcelled on its own,
     * and neither is derived from the other here.
     */
    public String price;
    public int price_cent;
    public String price_code;
    public String price_title;
    public String subject_show_avatar;
    public String subject_show_name;
    public String all_times;
    public boolean is_other;
    public String name;

    @Override
    public String toString() {
        return "PricesEntity{" +
                "classes_times='" + classes_times + '\'' +
                ", expire_date='" + expire_date + '\'' +
                ", price='" + price + '\'' +
                ", price_cent=" + price_cent +
                ", price_code='" + price_code + '\'' +
                ", price_title='" + price_title + '\'' +
                ", subject_show_avatar='" + subject_show_avatar + '\'' +
                ", subject_show_name='" + subject_show_name + '\'' +
                ", all_times='" + all_times + '\'' +
                ", is_other=" + is_other +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classes_times);
        dest.writeString(this.expire_date);
        dest.writeString(this.price);
        dest.writeInt(this.price_cent);
        dest.writeString(this.price_code);
        dest.writeString(this.price_title);
        dest.writeString(this.subject_show_avatar);
        dest.writeString(this.subject_show_name);
        dest.writeString(this.all_times);
        // is_other goes out as byte 1 or 0, and the constructor turns any nonzero byte back into
        // true.
        dest.writeByte(this.is_other ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
    }

    public PricesEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side but not the other shifts every later read.
     */
    protected PricesEntity(Parcel in) {
        this.classes_times = in.readString();
        this.expire_date = in.readString();
        this.price = in.readString();
        this.price_cent = in.readInt();
        this.price_code = in.readString();
        this.price_title = in.readString();
        this.subject_show_avatar = in.readString();
        this.subject_show_name = in.readString();
        this.all_times = in.readString();
        this.is_other = in.readByte() != 0;
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PricesEntity> CREATOR = new Parcelable.Creator<PricesEntity>() {
        @Override
        public PricesEntity createFromParcel(Parcel source) {
            return new PricesEntity(source);
        }

        @Override
        public PricesEntity[] newArray(int size) {
            return new PricesEntity[size];
        }
    };
}
