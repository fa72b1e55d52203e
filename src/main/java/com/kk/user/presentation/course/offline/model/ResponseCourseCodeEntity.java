/*
 * Parcelable response carrying pictures, a name, a number and a double price, a list of
 * SubjectCodeRuleEntity items, a qa entry, service hints and a special package. writeToParcel and
 * the Parcel constructor walk the ten fields in the same order, so any change must be made on both
 * sides. Fields inherited from BaseResponse are neither written nor read here, so they do not
 * survive a trip through a Parcel.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中心 Response
 */

public class ResponseCourseCodeEntity extends BaseResponse implements Parcelable {

    public String big_picture;
    public List<SubjectCodeRuleEntity> info;
    public String name;
    public String picture;
    public int number;
    public double price;
    public SubjectCodeRuleEntity qa;
    public String service_hint;
    public List<String> service_hints;
    public SpeciaPackageEntity special_package;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.big_picture);
        // writeList writes each item as a generic value, and the constructor's readList rebuilds
        // the items with SubjectCodeRuleEntity's class loader.
        dest.writeList(this.info);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeInt(this.number);
        dest.writeDouble(this.price);
        dest.writeParcelable(this.qa, flags);
        dest.writeString(this.service_hint);
        dest.writeStringList(this.service_hints);
        dest.writeParcelable(this.special_package, flags);
    }

    public ResponseCourseCodeEntity() {
    }

    protected ResponseCourseCodeEntity(Parcel in) {
        this.big_picture = in.readString();
        // A fresh list is allocated before readList fills it, so info is never null after reading.
        this.info = new ArrayList<SubjectCodeRuleEntity>();
        in.readList(this.info, SubjectCodeRuleEntity.class.getClassLoader());
        this.name = in.readString();
        this.picture = in.readString();
        this.number = in.readInt();
        this.price = in.readDouble();
        // qa and special_package are rebuilt with their own classes' loaders, matching the
        // writeParcelable calls in writeToParcel.
        this.qa = in.readParcelable(SubjectCodeRuleEntity.class.getClassLoader());
        this.service_hint = in.readString();
        this.service_hints = in.createStringArrayList();
        this.special_package = in.readParcelable(SpeciaPackageEntity.class.getClassLoader());
    }

    public static final Creator<ResponseCourseCodeEntity> CREATOR = new Creator<ResponseCourseCodeEntity>() {
        @Override
        public ResponseCourseCodeEntity createFromParcel(Parcel source) {
            return new ResponseCourseCodeEntity(source);
        }

        @Override
        public ResponseCourseCodeEntity[] newArray(int size) {
            return new ResponseCourseCodeEntity[size];
        }
    };
}
