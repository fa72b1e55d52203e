/*
 * Holds a title and a text string and makes the pair Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order, text then title. CREATOR is what Android calls to
 * rebuild instances and arrays from a Parcel.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectCodeRuleEntity implements Parcelable{
    public String text;
    public String title;
    public SubjectCodeRuleEntity() {
    }

    @Override
    public int describeContents() {
        // Only plain strings are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeString(this.title);
    }
    /**
     * Reads in the order writeToParcel wrote. Swapping the two reads would put each string in the
     * other field.
     */
    protected SubjectCodeRuleEntity(Parcel parcel) {
        this.text = parcel.readString();
        this.title = parcel.readString();
    }

    public static final Creator<SubjectCodeRuleEntity> CREATOR = new Creator<SubjectCodeRuleEntity>() {
        @Override
        public SubjectCodeRuleEntity createFromParcel(Parcel parcel) {
            return new SubjectCodeRuleEntity(parcel);
        }

        @Override
        public SubjectCodeRuleEntity[] newArray(int i) {
            return new SubjectCodeRuleEntity[i];
        }
    };
}
