/*
 * Pairs a name with a URL for one background music entry, as listed in CourseInfo.bg_music_list.
 * Both strings may be null and are parcelled name first, then url.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseMusic implements Parcelable {
    public String name;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    public CourseMusic() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected CourseMusic(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Creator<CourseMusic> CREATOR = new Creator<CourseMusic>() {
        @Override
        public CourseMusic createFromParcel(Parcel source) {
            return new CourseMusic(source);
        }

        @Override
        public CourseMusic[] newArray(int size) {
            return new CourseMusic[size];
        }
    };
}
