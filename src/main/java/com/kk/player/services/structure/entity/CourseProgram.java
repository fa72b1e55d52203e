/*
 * Holds one program of a course: id, code, duration, status, name, type and its ordered list of
 * units. A program has no parent field, so it writes no parent link. Each unit it writes links
 * back through CourseUnit.writeParent, which records null when the program is itself being written
 * as a parent.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseProgram implements Parcelable {
    public long id;
    public String program_code;
    public int duration;
    public String update_time;
    public int status;
    public String name;
    public String create_time;
    public int type;
    /**
     * Film.getMaxUnitSize returns this list's size, so the list must be non-null when that is
     * called.
     */
    public List<CourseUnit> units;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.program_code);
        dest.writeInt(this.duration);
        dest.writeString(this.update_time);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.create_time);
        dest.writeInt(this.type);
        dest.writeTypedList(this.units);
    }

    public CourseProgram() {
    }

    protected CourseProgram(Parcel in) {
        this.id = in.readLong();
        this.program_code = in.readString();
        this.duration = in.readInt();
        this.update_time = in.readString();
        this.status = in.readInt();
        this.name = in.readString();
        this.create_time = in.readString();
        this.type = in.readInt();
        this.units = in.createTypedArrayList(CourseUnit.CREATOR);
    }

    public static final Creator<CourseProgram> CREATOR = new Creator<CourseProgram>() {
        @Override
        public CourseProgram createFromParcel(Parcel source) {
            return new CourseProgram(source);
        }

        @Override
        public CourseProgram[] newArray(int size) {
            return new CourseProgram[size];
        }
    };
}
