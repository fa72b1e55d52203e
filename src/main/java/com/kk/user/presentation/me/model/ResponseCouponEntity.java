/*
 * Response holding a list of coupons, where each entry is a nested MyCouponListEntity. The nested
 * class keeps coupon data in private fields behind plain getters and setters, and it implements
 * Parcelable so a coupon can move between Android components. writeToParcel and the Parcel
 * constructor walk the eighteen fields in one shared order, and CREATOR rebuilds single coupons
 * and arrays from a Parcel.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseCouponEntity extends BaseResponse {


    /**
     * A public field with no accessor, and each element is one parcelable coupon entry.
     */
    public List<MyCouponListEntity> mycouponlist;

    /**
     * One coupon entry. has_used, is_expired, usable and status are stored as ints rather than
     * booleans, so they are tested against numbers and are written and read as ints in the Parcel.
     */
    public static class MyCouponListEntity implements Parcelable {
        private String coupon_key;
        private String coupon_uuid;
        /**
         * expire_time is the only long field, so it uses writeLong and readLong. Writing it with
         * an int call would shift every field after it.
         */
        private long expire_time;
        private int has_used;
        private int is_expired;
        private String pic;
        private int price;
        private int status;
        private String price_str;
        /**
         * subject_show_id is an int here, while MyReportItemEntity and ResponseCreateReportEntity
         * hold a field of the same name as a long.
         */
        private int subject_show_id;
        private String title;
        private int type;
        private int usable;
        private int usable_price;
        private String usable_price_str;
        private String user_uuid;
        /**
         * Parcelled with writeStringList and rebuilt with createStringArrayList, which gives the
         * reader its own ArrayList. A null list is written as a marker and read back as null.
         */
        private List<String> condition;

        /**
         * Declared apart from the other fields and parcelled last on both sides. A new field must
         * take the same position in writeToParcel and in the Parcel constructor.
         */
        private String user_coupon_uuid;

        public int getUsable() {
            return usable;
        }

        public void setUsable(int usable) {
            this.usable = usable;
        }

        public String getUser_coupon_uuid() {
            return user_coupon_uuid;
        }

        public void setUser_coupon_uuid(String user_coupon_uuid) {
            this.user_coupon_uuid = user_coupon_uuid;
        }

        public String getCoupon_key() {
            return coupon_key;
        }

        public void setCoupon_key(String coupon_key) {
            this.coupon_key = coupon_key;
        }

        public String getCoupon_uuid() {
            return coupon_uuid;
        }

        public void setCoupon_uuid(String coupon_uuid) {
            this.coupon_uuid = coupon_uuid;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public int getHas_used() {
            return has_used;
        }

        public void setHas_used(int has_used) {
            this.has_used = has_used;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPrice_str() {
            return price_str;
        }

        public void setPrice_str(String price_str) {
            this.price_str = price_str;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUsable_price() {
            return usable_price;
        }

        public void setUsable_price(int usable_price) {
            this.usable_price = usable_price;
        }

        public String getUsable_price_str() {
            return usable_price_str;
        }

        public void setUsable_price_str(String usable_price_str) {
            this.usable_price_str = usable_price_str;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public List<String> getCondition() {
            return condition;
        }

        public void setCondition(List<String> condition) {
            this.condition = condition;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coupon_key);
            dest.writeString(this.coupon_uuid);
            dest.writeLong(this.expire_time);
            dest.writeInt(this.has_used);
            dest.writeInt(this.is_expired);
            dest.writeString(this.pic);
            dest.writeInt(this.price);
            dest.writeInt(this.status);
            dest.writeString(this.price_str);
            dest.writeInt(this.subject_show_id);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeInt(this.usable);
            dest.writeInt(this.usable_price);
            dest.writeString(this.usable_price_str);
            dest.writeString(this.user_uuid);
            dest.writeStringList(this.condition);
            dest.writeString(this.user_coupon_uuid);
        }

        /**
         * Empty constructor for building a coupon through its setters. It must be declared
         * explicitly because the Parcel constructor removes Java's implicit default one.
         */
        public MyCouponListEntity() {
        }

        /**
         * Mirrors writeToParcel call for call, with each read matching the type written at that
         * position. For example, the third read must be readLong because the third write was
         * writeLong(expire_time), and reading an int there would misalign the remaining seventeen
         * values.
         */
        protected MyCouponListEntity(Parcel in) {
            this.coupon_key = in.readString();
            this.coupon_uuid = in.readString();
            this.expire_time = in.readLong();
            this.has_used = in.readInt();
            this.is_expired = in.readInt();
            this.pic = in.readString();
            this.price = in.readInt();
            this.status = in.readInt();
            this.price_str = in.readString();
            this.subject_show_id = in.readInt();
            this.title = in.readString();
            this.type = in.readInt();
            this.usable = in.readInt();
            this.usable_price = in.readInt();
            this.usable_price_str = in.readString();
            this.user_uuid = in.readString();
            this.condition = in.createStringArrayList();
            this.user_coupon_uuid = in.readString();
        }

        /**
         * The Android framework looks this object up by the name CREATOR when unparcelling, so it
         * has to stay public, static and final.
         */
        public static final Creator<MyCouponListEntity> CREATOR = new Creator<MyCouponListEntity>() {
            @Override
            public MyCouponListEntity createFromParcel(Parcel source) {
                return new MyCouponListEntity(source);
            }

            @Override
            public MyCouponListEntity[] newArray(int size) {
                return new MyCouponListEntity[size];
            }
        };
    }
}
