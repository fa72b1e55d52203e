/*
 * Holds one unit of a program: timing, status, code and text fields, the background music URL and
 * calorie rate that Film reads, an index, and its actions with a link to the parent program. It
 * also holds writeParent, which CourseAction, CourseSection and CourseUnit each call for their own
 * parent link. A per-thread flag tells a top-level parent write apart from one nested inside it.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseUnit implements Parcelable {
    public long id;
    public int duration;
    public List<CourseAction> actions2;
    public String update_time;
    public int status;
    public String bg_music_url;
    public String name;
    public String create_time;
    public String unit_code;
    public String kcal_per_minute;
    public String video;
    public int index;
    public int type;
    public CourseProgram parent;

    /**
     * Unset means no parent write is in progress on this thread. Each thread sees its own value,
     * so writes on different threads do not cut each other's links.
     */
    private static final ThreadLocal<Boolean> WRITING_PARENT = new ThreadLocal<Boolean>();

    /**
     * Writes a parent nested. Programs, units, actions and sections written inside it carry no
     * parent of their own, so a parent that lists its child again does not recurse without end.
     */
    static void writeParent(Parcel dest, Parcelable parent, int flags) {
        if (Boolean.TRUE.equals(WRITING_PARENT.get())) {
            dest.writeParcelable(null, flags);
        } else {
            WRITING_PARENT.set(Boolean.TRUE);
            try {
                dest.writeParcelable(parent, flags);
            } finally {
                // Removed in finally so that an exception during the write does not leave the flag
                // set and null out later parent writes on this thread.
                WRITING_PARENT.remove();
            }
        }
    }

    public CourseProgram getParent() {
        return parent;
    }

    public void setParent(CourseProgram parent) {
        this.parent = parent;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeParent(dest, this.parent, flags);
        dest.writeLong(this.id);
        dest.writeInt(this.duration);
        dest.writeTypedList(this.actions2);
        dest.writeString(this.update_time);
        dest.writeInt(this.status);
        dest.writeString(this.bg_music_url);
        dest.writeString(this.name);
        dest.writeString(this.create_time);
        dest.writeInt(this.type);
        dest.writeString(this.video);
        dest.writeString(this.unit_code);
        dest.writeString(this.kcal_per_minute);
        dest.writeInt(this.index);
    }

    public CourseUnit() {
    }

    protected CourseUnit(Parcel in) {
        // Null whenever this unit was written inside a parent write.
        this.parent = in.readParcelable(CourseProgram.class.getClassLoader());
        this.id = in.readLong();
        this.duration = in.readInt();
        this.actions2 = in.createTypedArrayList(CourseAction.CREATOR);
        this.update_time = in.readString();
        this.status = in.readInt();
        this.bg_music_url = in.readString();
        this.name = in.readString();
        this.create_time = in.readString();
        this.type = in.readInt();
        this.video = in.readString();
        this.unit_code = in.readString();
        this.kcal_per_minute = in.readString();
        this.index = in.readInt();
    }

    public static final Creator<CourseUnit> CREATOR = new Creator<CourseUnit>() {
        @Override
        public CourseUnit createFromParcel(Parcel source) {
            return new CourseUnit(source);
        }

        @Override
        public CourseUnit[] newArray(int size) {
            return new CourseUnit[size];
        }
    };
}
