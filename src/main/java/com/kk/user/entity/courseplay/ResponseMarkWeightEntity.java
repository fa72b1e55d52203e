/*
 * Extends PublishTopicResponseEntity with one weight item and keeps it Parcelable. writeToParcel
 * writes the parent's fields first and then the weight, and the Parcel constructor reads them back
 * in that same order, so both sides must change together.
 */
package com.kk.user.entity.courseplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;

public class ResponseMarkWeightEntity extends PublishTopicResponseEntity {

    private LostWeightItemEntity weight;

    public LostWeightItemEntity getWeight() {
        return weight;
    }

    public void setWeight(LostWeightItemEntity weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null weight is written as a null entry and read back as null.
        dest.writeParcelable(this.weight, flags);
    }

    public ResponseMarkWeightEntity() {
    }

    protected ResponseMarkWeightEntity(Parcel in) {
        super(in);
        // Reads the weight after super(in), matching the write order; the LostWeightItemEntity
        // class loader lets Android build the stored item.
        this.weight = in.readParcelable(LostWeightItemEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds a Parcelable's static CREATOR field to rebuild it, and this one routes to the
     * Parcel constructor so the result is this subclass and keeps its weight.
     */
    public static final Parcelable.Creator<ResponseMarkWeightEntity> CREATOR = new Parcelable.Creator<ResponseMarkWeightEntity>() {
        @Override
        public ResponseMarkWeightEntity createFromParcel(Parcel source) {
            return new ResponseMarkWeightEntity(source);
        }

        @Override
        public ResponseMarkWeightEntity[] newArray(int size) {
            return new ResponseMarkWeightEntity[size];
        }
    };
}
