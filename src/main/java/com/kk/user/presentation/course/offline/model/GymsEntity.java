/*
 * A gym record: location, coordinates, distance and display text, people count, pictures and
 * status codes. It is Parcelable so it can cross Android component boundaries, and CityGymEntity
 * extends it. writeToParcel and the protected Parcel constructor must list the fields in the same
 * order and with the same types.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GymsEntity implements Parcelable{
    public String city;
    /**
     * The numeric distance and the prepared display text distance_show are stored independently;
     * nothing here derives one from the other.
     */
    public double distance;
    public String distance_show;
    public long id;
    public double lat;
    public String location;
    public String location_description;
    public double lon;
    public String name;
    public int people_num;
    public String picture;
    public int status;
    public int stage;
    public String index_img;

    /**
     * The write order must match the Parcel constructor exactly. Subclasses call this method first
     * and then append their own fields, so adding a field here also shifts where subclass data
     * starts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeDouble(this.distance);
        dest.writeString(this.distance_show);
        dest.writeLong(this.id);
        dest.writeDouble(this.lat);
        dest.writeString(this.location);
        dest.writeString(this.location_description);
        dest.writeDouble(this.lon);
        dest.writeString(this.name);
        dest.writeInt(this.people_num);
        dest.writeString(this.picture);
        dest.writeInt(this.status);
        dest.writeInt(this.stage);
        dest.writeString(this.index_img);
    }

    public GymsEntity() {
    }

    /**
     * Protected so that subclasses can chain to it. It reads the fields in write order and leaves
     * the Parcel positioned at the first subclass field.
     */
    protected GymsEntity(Parcel in) {
        this.city = in.readString();
        this.distance = in.readDouble();
        this.distance_show = in.readString();
        this.id = in.readLong();
        this.lat = in.readDouble();
        this.location = in.readString();
        this.location_description = in.readString();
        this.lon = in.readDouble();
        this.name = in.readString();
        this.people_num = in.readInt();
        this.picture = in.readString();
        this.status = in.readInt();
        this.stage = in.readInt();
        this.index_img = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds only a plain GymsEntity. CityGymEntity supplies its own CREATOR so that its extra
     * fields are read back too.
     */
    public static final Parcelable.Creator<GymsEntity> CREATOR = new Parcelable.Creator<GymsEntity>() {
        @Override
        public GymsEntity createFromParcel(Parcel source) {
            return new GymsEntity(source);
        }

        @Override
        public GymsEntity[] newArray(int size) {
            return new GymsEntity[size];
        }
    };
}
