/*
 * Carries booking details from the team-training page to a new page as a Parcelable: date, gym, a
 * list of start-time subjects, an image url, the ids of a class being adjusted, a subject uuid and
 * an int tag. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Any added field has to go into both at the same position, or every later field reads back
 * shifted. The subject list travels as a typed list built with SubjectsEntity.CREATOR.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的团练 跳转新页面实体
 */

public class NewPrivateCourseEntity implements Parcelable {


    public String mDate;
    public String mDateValue;

    public String mGym;
    public String mGymId;
    public String mGymAddress;

    //添加
    public List<ResponsePrivateCourseEntity.SubjectsEntity> mAvailableStartTimeEntities;
    //图片
    public String url;

    //调整未来的课
    public String mOldUserClassId;
    public String mOldClassId;

    //约课
    public String mUserSubjectUuid;

    public int mIntentTag;


    public NewPrivateCourseEntity() {
    }

    protected NewPrivateCourseEntity(Parcel in) {
        mDate = in.readString();
        mDateValue = in.readString();
        mGym = in.readString();
        mGymId = in.readString();
        mGymAddress = in.readString();
        // A list written as null comes back as null, so readers must not assume a list.
        mAvailableStartTimeEntities = in.createTypedArrayList(ResponsePrivateCourseEntity.SubjectsEntity.CREATOR);
        url = in.readString();
        mOldUserClassId = in.readString();
        mOldClassId = in.readString();
        mUserSubjectUuid = in.readString();
        // The int is last in both sequences; moving it on only one side breaks unparceling.
        mIntentTag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDate);
        dest.writeString(mDateValue);
        dest.writeString(mGym);
        dest.writeString(mGymId);
        dest.writeString(mGymAddress);
        dest.writeTypedList(mAvailableStartTimeEntities);
        dest.writeString(url);
        dest.writeString(mOldUserClassId);
        dest.writeString(mOldClassId);
        dest.writeString(mUserSubjectUuid);
        dest.writeInt(mIntentTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewPrivateCourseEntity> CREATOR = new Creator<NewPrivateCourseEntity>() {
        @Override
        public NewPrivateCourseEntity createFromParcel(Parcel in) {
            return new NewPrivateCourseEntity(in);
        }

        @Override
        public NewPrivateCourseEntity[] newArray(int size) {
            return new NewPrivateCourseEntity[size];
        }
    };
}
