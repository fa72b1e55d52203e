/*
 * A report result made of several ReportItemEntity key and value pairs plus one target_text
 * string. It is Parcelable: writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order, so both must change together when a field is
 * added. CREATOR is how Android rebuilds it.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class PollResultEntity implements Parcelable{

    /**
     * bmi
     */
    public ReportItemEntity bmi;
    /**
     * target_text
     */
    public String target_text;
    /**
     * foodCalorie
     */
    public ReportItemEntity foodCalorie;

    /**
     * standardWeight
     */
    public ReportItemEntity standardWeight;
    
    /**
     * difficulty
     */
    public ReportItemEntity difficulty;
    /**
     * bmiType
     */
    public ReportItemEntity bmiType;

    /**
     * basicCalorie
     */
    public ReportItemEntity basicCalorie;

    /**
     * Written last and read last, after basicCalorie.
     */
    public ReportItemEntity hurtBodys;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bmi, flags);
        dest.writeString(this.target_text);
        dest.writeParcelable(this.foodCalorie, flags);
        dest.writeParcelable(this.standardWeight, flags);
        dest.writeParcelable(this.difficulty, flags);
        dest.writeParcelable(this.bmiType, flags);
        dest.writeParcelable(this.basicCalorie, flags);
        dest.writeParcelable(this.hurtBodys, flags);
    }

    /**
     * Restores the no-argument constructor lost by declaring the Parcel one.
     */
    public PollResultEntity() {
    }

    /**
     * Reads in the order writeToParcel wrote; a null item written earlier comes back as null here.
     */
    protected PollResultEntity(Parcel in) {
        // Each nested item is rebuilt through ReportItemEntity's class loader and its CREATOR.
        this.bmi = in.readParcelable(ReportItemEntity.class.getClassLoader());
        this.target_text = in.readString();
        this.foodCalorie = in.readParcelable(ReportItemEntity.class.getClassLoader());
        this.standardWeight = in.readParcelable(ReportItemEntity.class.getClassLoader());
        this.difficulty = in.readParcelable(ReportItemEntity.class.getClassLoader());
        this.bmiType = in.readParcelable(ReportItemEntity.class.getClassLoader());
        this.basicCalorie = in.readParcelable(ReportItemEntity.class.getClassLoader());
        this.hurtBodys = in.readParcelable(ReportItemEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name, so it must stay public, static, final and called
     * CREATOR.
     */
    public static final Parcelable.Creator<PollResultEntity> CREATOR = new Parcelable.Creator<PollResultEntity>() {
        @Override
        public PollResultEntity createFromParcel(Parcel source) {
            return new PollResultEntity(source);
        }

        @Override
        public PollResultEntity[] newArray(int size) {
            return new PollResultEntity[size];
        }
    };
}
