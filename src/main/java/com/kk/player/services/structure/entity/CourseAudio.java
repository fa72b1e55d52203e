/*
 * Groups audio URLs with a repeat count. Film repeats each group's URLs cycle_times times and
 * drops the empty ones. Fields are parcelled urls first, then cycle_times.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CourseAudio implements Parcelable {
    public ArrayList<String> urls;
    /**
     * A value of zero or less makes the group contribute no URLs.
     */
    public int cycle_times;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.urls);
        dest.writeInt(this.cycle_times);
    }

    public CourseAudio() {
    }

    protected CourseAudio(Parcel in) {
        this.urls = in.createStringArrayList();
        this.cycle_times = in.readInt();
    }

    public static final Creator<CourseAudio> CREATOR = new Creator<CourseAudio>() {
        @Override
        public CourseAudio createFromParcel(Parcel source) {
            return new CourseAudio(source);
        }

        @Override
        public CourseAudio[] newArray(int size) {
            return new CourseAudio[size];
        }
    };
}
