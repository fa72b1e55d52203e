/*
 * Adds an int type and a city string to the gym record and makes the result Parcelable. Writing
 * and reading both run the parent's fields first and then these two. This class declares its own
 * city field alongside the one inherited from GymsEntity, and each of them is parceled separately.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityGymEntity extends GymsEntity implements Parcelable {

    public int type;
    public String city;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go first, because the Parcel constructor calls super(in) before
        // it reads type and city.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeString(this.city);
    }

    public CityGymEntity() {
    }

    protected CityGymEntity(Parcel in) {
        // Reading the parent's fields first matches the write order. Reading type before super
        // would shift every value that follows.
        super(in);
        this.type = in.readInt();
        this.city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CityGymEntity> CREATOR = new Parcelable.Creator<CityGymEntity>() {
        @Override
        public CityGymEntity createFromParcel(Parcel source) {
            return new CityGymEntity(source);
        }

        @Override
        public CityGymEntity[] newArray(int size) {
            return new CityGymEntity[size];
        }
    };
}
