/*
 * Holds one section of an action: a video URL and repeat count, audio groups with their play mode,
 * a text hint, a picture, an index and a link to the parent action. Film reads these fields to
 * build its playback data. writeToParcel and the parcel constructor keep the same field order, and
 * the parent is written through CourseUnit.writeParent.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CourseSection implements Parcelable {

    public CourseAction parent;
    /**
     * Copied to Film.mPlayMode.
     */
    public int vpt_flag;

    //视频URL
    public String video_url;

    //视频播放次数
    public int video_times;

    public List<CourseAudio> audio_array;

    //音频播放方式，1=list 0=map
    public int av_flag;

    //音频总时间
    public int audio_duration;

    //Section提示语
    public String text_content;

    //图片url
    public String pic_url;

    //Section动作索引
    public int index;

    /**
     * Defaults to 1 unless set; the parcel constructor overwrites it with the stored value.
     */
    public int video_action_times = 1;

    /**
     * Being a Boolean object, it can be null. writeValue and readValue keep that null across a
     * Parcel, which an int or boolean write could not.
     */
    public Boolean isNest = true;

    public String name;

    public CourseAction getParent() {
        return parent;
    }

    public void setParent(CourseAction parent) {
        this.parent = parent;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public CourseSection() {
    }

    protected CourseSection(Parcel in) {
        this.parent = in.readParcelable(CourseAction.class.getClassLoader());
        this.vpt_flag = in.readInt();
        this.video_url = in.readString();
        this.video_times = in.readInt();
        // readList only adds to a list it is given, so a new one is created first. A list written
        // as null therefore comes back empty here, not null, and Film.orgnizedAudioMap's null case
        // is not reached after a round trip.
        this.audio_array = new ArrayList<>();
        in.readList(this.audio_array, CourseAudio.class.getClassLoader());
        this.av_flag = in.readInt();
        this.audio_duration = in.readInt();
        this.text_content = in.readString();
        this.pic_url = in.readString();
        this.index = in.readInt();
        this.video_action_times = in.readInt();
        this.isNest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CourseSection> CREATOR = new Parcelable.Creator<CourseSection>() {
        @Override
        public CourseSection createFromParcel(Parcel source) {
            return new CourseSection(source);
        }

        @Override
        public CourseSection[] newArray(int size) {
            return new CourseSection[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CourseUnit.writeParent(dest, this.parent, flags);
        dest.writeInt(this.vpt_flag);
        dest.writeString(this.video_url);
        dest.writeInt(this.video_times);
        dest.writeList(this.audio_array);
        dest.writeInt(this.av_flag);
        dest.writeInt(this.audio_duration);
        dest.writeString(this.text_content);
        dest.writeString(this.pic_url);
        dest.writeInt(this.index);
        dest.writeInt(this.video_action_times);
        dest.writeValue(this.isNest);
        dest.writeString(this.name);
    }
}
