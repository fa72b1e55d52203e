/*
 * Plain data for a course entry: ids, codes, text and media URLs, a calorie count and two optional
 * CourseInfo objects. It can be built either with an all-fields constructor or with a parcel
 * constructor that reads fields in the order writeToParcel writes them. Both paths fill the same
 * sixteen fields.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseItem implements Parcelable {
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
    /**
     * Nested with writeParcelable, which writes a marker for null and reads it back as null, so
     * either CourseInfo may be absent.
     */
    public CourseInfo courseJSON;
    public CourseInfo courseJSONv3;
    public String target_bodys;
    public String difficulty_level;

    @Override
    public int describeContents() {
        return 0;
    }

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
        // writeParcelable also records the class name, which is why the reader passes CourseInfo's
        // class loader.
        dest.writeParcelable(this.courseJSON, flags);
        dest.writeParcelable(this.courseJSONv3, flags);
        dest.writeString(this.target_bodys);
        dest.writeString(this.difficulty_level);
    }

    /**
     * Copies each argument into the field of the same name without checks. The parameters follow
     * the parcel write order, so adding a field means updating this list, writeToParcel and the
     * parcel constructor together.
     */
    public CourseItem(long calorie, String courseCode, String courseCodev2Str, String course_circle_id, String description, String descriptionVideo, long id, String music, String name, String pic, int type, String video, CourseInfo courseJSON, CourseInfo courseJSONv3, String target_bodys, String difficulty_level) {
        this.calorie = calorie;
        this.courseCode = courseCode;
        this.courseCodev2Str = courseCodev2Str;
        this.course_circle_id = course_circle_id;
        this.description = description;
        this.descriptionVideo = descriptionVideo;
        this.id = id;
        this.music= music;
        this.name = name;
        this.pic = pic;
        this.type = type;
        this.video = video;
        this.courseJSON = courseJSON;
        this.courseJSONv3 = courseJSONv3;
        this.target_bodys = target_bodys;
        this.difficulty_level = difficulty_level;
    }

    /**
     * There is no no-argument constructor; this and the all-fields constructor are the only ways
     * to create one.
     */
    protected CourseItem(Parcel in) {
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
        this.courseJSON = in.readParcelable(CourseInfo.class.getClassLoader());
        this.courseJSONv3 = in.readParcelable(CourseInfo.class.getClassLoader());
        this.target_bodys = in.readString();
        this.difficulty_level = in.readString();
    }

    public static final Creator<CourseItem> CREATOR = new Creator<CourseItem>() {
        @Override
        public CourseItem createFromParcel(Parcel source) {
            return new CourseItem(source);
        }

        @Override
        public CourseItem[] newArray(int size) {
            return new CourseItem[size];
        }
    };
}
