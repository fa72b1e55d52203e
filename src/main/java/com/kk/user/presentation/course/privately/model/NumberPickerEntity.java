/*
 * Parcelable state for a picker: the selectable strings, the highlighted item and the confirmed
 * item. The list is written with writeStringList and rebuilt with createStringArrayList. The
 * Parcel constructor reads the three fields in the same order writeToParcel writes them, and a new
 * field has to take the same slot on both sides.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NumberPickerEntity implements Parcelable {

    public  List<String> mChooseList;
    public String mSelectItem;
    public String mConfirmItem;

    public static final Creator<NumberPickerEntity> CREATOR = new Creator<NumberPickerEntity>() {
        @Override
        public NumberPickerEntity createFromParcel(Parcel in) {
            return new NumberPickerEntity(in);
        }

        @Override
        public NumberPickerEntity[] newArray(int size) {
            return new NumberPickerEntity[size];
        }
    };

    public NumberPickerEntity() {
    }


    protected NumberPickerEntity(Parcel in) {
        // A null list written by writeStringList reads back as null, not empty.
        mChooseList = in.createStringArrayList();
        mSelectItem = in.readString();
        mConfirmItem = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mChooseList);
        dest.writeString(mSelectItem);
        dest.writeString(mConfirmItem);
    }
}
