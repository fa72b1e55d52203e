/*
 * Holds one action within a unit: descriptive strings, type, index, device parameters and the list
 * of sections that belong to it, plus a link up to the unit. writeToParcel and the parcel
 * constructor must list fields in the same order and with the same types. The parent goes through
 * CourseUnit.writeParent, so an action written nested inside another parent's write records its
 * own parent as null.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.player.services.structure.bluetooth.SixAxisDevice;

import java.util.List;

public class CourseAction implements Parcelable {
    /**
     * Film reaches the unit's background music and calorie rate through this link; sections link
     * back here through their own parent field.
     */
    public CourseUnit parent;
    public String apparatus_female;
    public String action_code;
    public String cycle_description;
    /**
     * Copied into Film.actionType.
     */
    public int type;
    public long id;
    public String thumbnail_pic;
    public List<CourseSection> sections;
    public SixAxisDevice device_watch_params;
    public String video_url;
    public String apparatus_male;
    public int difficulty_level;
    public String description;
    public String name;
    public String create_time;
    public String part;
    /**
     * Returned by Film.getActionIndex.
     */
    public int index;

    public int completedIndex;

    public String kcal_per_minute;

    public CourseUnit getParent() {
        return parent;
    }

    public void setParent(CourseUnit parent) {
        this.parent = parent;
    }

    public SixAxisDevice getDevice_watch_params() {
        return device_watch_params;
    }

    public void setDevice_watch_params(SixAxisDevice device_watch_params) {
        this.device_watch_params = device_watch_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first to match the read order. If a parent write is already in progress on this
        // thread, null is written instead of the unit.
        CourseUnit.writeParent(dest, this.parent, flags);
        dest.writeString(this.apparatus_female);
        dest.writeString(this.action_code);
        dest.writeString(this.cycle_description);
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.thumbnail_pic);
        // Each section written here writes this action again as its parent, with that copy's own
        // links cut to null. Sections read back therefore point to a separate CourseAction object,
        // not the one holding them in this list.
        dest.writeTypedList(this.sections);
        dest.writeParcelable(this.device_watch_params, flags);
        dest.writeString(this.video_url);
        dest.writeString(this.apparatus_male);
        dest.writeInt(this.difficulty_level);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.create_time);
        dest.writeString(this.part);
        dest.writeInt(this.index);
        dest.writeInt(this.completedIndex);
        dest.writeString(this.kcal_per_minute);
    }

    public CourseAction() {
    }

    protected CourseAction(Parcel in) {
        // Comes back null whenever the action was written inside another parent write.
        this.parent = in.readParcelable(CourseUnit.class.getClassLoader());
        this.apparatus_female = in.readString();
        this.action_code = in.readString();
        this.cycle_description = in.readString();
        this.type = in.readInt();
        this.id = in.readLong();
        this.thumbnail_pic = in.readString();
        this.sections = in.createTypedArrayList(CourseSection.CREATOR);
        this.device_watch_params = in.readParcelable(SixAxisDevice.class.getClassLoader());
        this.video_url = in.readString();
        this.apparatus_male = in.readString();
        this.difficulty_level = in.readInt();
        this.description = in.readString();
        this.name = in.readString();
        this.create_time = in.readString();
        this.part = in.readString();
        this.index = in.readInt();
        this.completedIndex = in.readInt();
        this.kcal_per_minute = in.readString();
    }

    public static final Creator<CourseAction> CREATOR = new Creator<CourseAction>() {
        @Override
        public CourseAction createFromParcel(Parcel source) {
            return new CourseAction(source);
        }

        @Override
        public CourseAction[] newArray(int size) {
            return new CourseAction[size];
        }
    };
}
