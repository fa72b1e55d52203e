/*
 * A coach profile that can be sent between Android components as a Parcelable. writeToParcel and
 * the protected Parcel constructor must stay in step field by field, and CREATOR connects the
 * constructor to the framework.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoachEntity implements Parcelable{
    public String coach_avatar;
    public String coach_name;
    public String coach_intro;
    public String coach_tele;
    public float coach_star;
    /**
     * Kept as a string even though it is an id.
     */
    public String coach_id;//教练ID

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is avatar, intro, name, tele, star, id, which differs from the
        // declaration order. The Parcel constructor reads in exactly this sequence, so any reorder
        // here must be mirrored there.
        dest.writeString(this.coach_avatar);
        dest.writeString(this.coach_intro);
        dest.writeString(this.coach_name);
        dest.writeString(this.coach_tele);
        dest.writeFloat(this.coach_star);
        dest.writeString(this.coach_id);
    }

    public CoachEntity() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Swapping two string reads would not fail;
     * it would silently put values into the wrong fields.
     */
    protected CoachEntity(Parcel in) {
        this.coach_avatar = in.readString();
        this.coach_intro = in.readString();
        this.coach_name = in.readString();
        this.coach_tele = in.readString();
        this.coach_star = in.readFloat();
        this.coach_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<CoachEntity> CREATOR = new Parcelable.Creator<CoachEntity>() {
        @Override
        public CoachEntity createFromParcel(Parcel source) {
            return new CoachEntity(source);
        }

        @Override
        public CoachEntity[] newArray(int size) {
            return new CoachEntity[size];
        }
    };
}
