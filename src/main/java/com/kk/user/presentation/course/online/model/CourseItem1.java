/*
 * Describes one course as a BaseResponse that can also cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order; CREATOR is the hook Android calls to rebuild instances. Any field
 * added or moved must change both methods in step, or later values are read into the wrong fields.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;
import com.kk.player.services.structure.entity.CourseInfo;

public class CourseItem1 extends BaseResponse implements Parcelable {
    public long calorie;
    public String courseCode;
    public String courseCodev2Str;
    public String course_circle_id;
    public String description;
    public String descriptionVideo;
    public long id;
    public String music;
    public String name;
    public String pic;
    public int type;
    public String video;
    public CourseInfo courseJSON;
    public CourseInfo courseJSONv3;
    public String target_bodys;
    public String difficulty_level;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.calorie);
        dest.writeString(this.courseCode);
        dest.writeString(this.courseCodev2Str);
        dest.writeString(this.course_circle_id);
        dest.writeString(this.description);
        dest.writeString(this.descriptionVideo);
        dest.writeLong(this.id);
        dest.writeString(this.music);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeInt(this.type);
        dest.writeString(this.video);
        // Both course info objects are written as nested Parcelables, so CourseInfo must be
        // Parcelable; a null value is written as a null marker and read back as null.
        dest.writeParcelable(this.courseJSON, flags);
        dest.writeParcelable(this.courseJSONv3, flags);
        dest.writeString(this.target_bodys);
        dest.writeString(this.difficulty_level);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one restores plain construction.
     */
    public CourseItem1() {
    }

    protected CourseItem1(Parcel in) {
        this.calorie = in.readLong();
        this.courseCode = in.readString();
        this.courseCodev2Str = in.readString();
        this.course_circle_id = in.readString();
        this.description = in.readString();
        this.descriptionVideo = in.readString();
        this.id = in.readLong();
        this.music = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.type = in.readInt();
        this.video = in.readString();
        // Reading with CourseInfo's class loader lets the nested object's own CREATOR be found.
        this.courseJSON = in.readParcelable(CourseInfo.class.getClassLoader());
        this.courseJSONv3 = in.readParcelable(CourseInfo.class.getClassLoader());
        this.target_bodys = in.readString();
        this.difficulty_level = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name, so it must stay public, static, final and called
     * CREATOR.
     */
    public static final Creator<CourseItem1> CREATOR = new Creator<CourseItem1>() {
        @Override
        public CourseItem1 createFromParcel(Parcel source) {
            return new CourseItem1(source);
        }

        @Override
        public CourseItem1[] newArray(int size) {
            return new CourseItem1[size];
        }
    };
}
