/*
 * Parcelable response holding a list of GymsEntity gyms, a list of city names and a gym_text
 * string. writeToParcel writes the fields in that order, and the Parcel constructor reads them
 * back in the same order, rebuilding gyms through GymsEntity.CREATOR.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规课-场馆列表数据
 */

public class ResponseGymListEntity extends BaseResponse implements Parcelable {
    /**
     * gym_text	string	场馆列表说明文字	--
     */

    public List<GymsEntity> gyms;
    /**
     * city_list is declared as an ArrayList, which matches the type createStringArrayList returns.
     */
    public ArrayList<String> city_list;
    public String gym_text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each gym without its class name, so the reader has to supply
        // GymsEntity.CREATOR explicitly.
        dest.writeTypedList(this.gyms);
        dest.writeStringList(this.city_list);
        dest.writeString(this.gym_text);
    }

    public ResponseGymListEntity() {
    }

    protected ResponseGymListEntity(Parcel in) {
        this.gyms = in.createTypedArrayList(GymsEntity.CREATOR);
        this.city_list = in.createStringArrayList();
        this.gym_text = in.readString();
    }

    public static final Parcelable.Creator<ResponseGymListEntity> CREATOR = new Parcelable.Creator<ResponseGymListEntity>() {
        @Override
        public ResponseGymListEntity createFromParcel(Parcel source) {
            return new ResponseGymListEntity(source);
        }

        @Override
        public ResponseGymListEntity[] newArray(int size) {
            return new ResponseGymListEntity[size];
        }
    };
}
