/*
 * Plain data for a course: descriptive strings, numeric status and type fields, a list of programs
 * and a list of background music entries, all copied field by field to and from a Parcel. A Parcel
 * holds no field names, so writeToParcel and the parcel constructor must keep the same order and
 * types. Programs are written with writeTypedList, so each program writes its own units; the
 * units' parent links are handled by CourseUnit.writeParent, not here.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseInfo implements Parcelable {


    public String music;

    public int status;

    public String midfield_music;

    public String pic;

    public int type;

    public long id;

    /**
     * A long, written and read with writeLong and readLong; changing its type means changing both
     * calls together.
     */
    public long carl;

    public String courseCode;

    public String update_time;

    /**
     * Held as text here, unlike the int difficulty_level in CourseAction.
     */
    public String difficulty_level;

    public String description;

    public String name;

    public String apparatus;

    public String create_time;

    public int video_duration;

    public String descriptionVideo;

    public String video;

    public List<CourseProgram> programs;

    public List<CourseMusic> bg_music_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.music);
        dest.writeInt(this.status);
        dest.writeString(this.midfield_music);
        dest.writeString(this.pic);
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeLong(this.carl);
        dest.writeString(this.courseCode);
        dest.writeString(this.update_time);
        dest.writeString(this.difficulty_level);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.apparatus);
        dest.writeString(this.create_time);
        dest.writeInt(this.video_duration);
        dest.writeString(this.descriptionVideo);
        dest.writeString(this.video);
        // writeTypedList records a null list as a count of -1, and createTypedArrayList reads that
        // back as null.
        dest.writeTypedList(this.programs);
        dest.writeTypedList(this.bg_music_list);
    }

    public CourseInfo() {
    }

    protected CourseInfo(Parcel in) {
        this.music = in.readString();
        this.status = in.readInt();
        this.midfield_music = in.readString();
        this.pic = in.readString();
        this.type = in.readInt();
        this.id = in.readLong();
        this.carl = in.readLong();
        this.courseCode = in.readString();
        this.update_time = in.readString();
        this.difficulty_level = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.apparatus = in.readString();
        this.create_time = in.readString();
        this.video_duration = in.readInt();
        this.descriptionVideo = in.readString();
        this.video = in.readString();
        this.programs = in.createTypedArrayList(CourseProgram.CREATOR);
        this.bg_music_list = in.createTypedArrayList(CourseMusic.CREATOR);
    }

    public static final Creator<CourseInfo> CREATOR = new Creator<CourseInfo>() {
        @Override
        public CourseInfo createFromParcel(Parcel source) {
            return new CourseInfo(source);
        }

        @Override
        public CourseInfo[] newArray(int size) {
            return new CourseInfo[size];
        }
    };
}
