/*
 * Turns one CourseSection into flat playback data. initData copies the section's flags, text,
 * picture and video fields. It reads the background music URL and calorie rate from the unit above
 * the section's action. It then expands the section's audio groups into either an ordered URL list
 * or an index-keyed map, chosen by av_flag. The result can travel through a Parcel, and the parcel
 * constructor restores the computed fields directly instead of rerunning initData.
 */
package com.kk.player.services.structure.customize;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseAudio;
import com.kk.player.services.structure.entity.CourseSection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class Film implements Parcelable {

    public CourseSection mSection = null;

    public int actionType = 0;

    /**
     * Copied from the section's vpt_flag; nothing in this class branches on it.
     */
    public int mPlayMode = 0;

    //播放flag--1=list, 其他=map
    public int mPlayFlag = 0;

    public String mBgAudioUrl = null;

    public String mVideoUrl = null;

    //Simple List
    public ArrayList<String> mAudioUrlList = null;

    //Map
    public LinkedHashMap<Integer, LinkedList<String>> mAudioUrlMap = null;

    //视频播放次数
    public int mVideoPlaytimes = 0;

    //音频总时间
    public int mAudioDuration = 0;

    public String mPicurl = null;

    public String mText = null;

    /**
     * Copied from the section's video_action_times, which CourseSection defaults to 1.
     */
    public int videoActionTime;
    public String mName;
    /**
     * Taken as text from the unit two levels above the section, not parsed here.
     */
    public String kcal_per_minute;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * mSection must be assigned before initData runs. The section's action and that action's unit
     * must both be set, because initData dereferences them.
     */
    public Film(CourseSection section){
        mSection = section;
        initData();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value.
     */
    protected Film(Parcel in) {
        mSection = in.readParcelable(CourseSection.class.getClassLoader());
        actionType = in.readInt();
        mPlayMode = in.readInt();
        mPlayFlag = in.readInt();
        mBgAudioUrl = in.readString();
        mVideoUrl = in.readString();
        mAudioUrlList = in.createStringArrayList();
        // The map was written with writeSerializable, so it comes back through Java serialization.
        // The cast matches the only type this field can hold, and a null written there reads back
        // as null.
        mAudioUrlMap = (LinkedHashMap<Integer, LinkedList<String>>) in.readSerializable();
        mVideoPlaytimes = in.readInt();
        mAudioDuration = in.readInt();
        mPicurl = in.readString();
        mText = in.readString();
        videoActionTime = in.readInt();
        mName = in.readString();
        kcal_per_minute = in.readString();
    }

    public static final Creator<Film> CREATOR = new Creator<Film>() {
        @Override
        public Film createFromParcel(Parcel in) {
            return new Film(in);
        }

        @Override
        public Film[] newArray(int size) {
            return new Film[size];
        }
    };

    /**
     * mPlayFlag must be set before the branch below. Example: av_flag 1 fills mAudioUrlList and
     * leaves mAudioUrlMap as it was, while av_flag 0 or any other value fills mAudioUrlMap.
     */
    public void initData(){
        mPlayFlag = mSection.av_flag;
        mPlayMode = mSection.vpt_flag;
        actionType = mSection.getParent().type;
        kcal_per_minute = mSection.getParent().getParent().kcal_per_minute;
        mPicurl = mSection.pic_url;
        mText = mSection.text_content;
        videoActionTime = mSection.video_action_times;
        mName = mSection.name;

        orgnizedBgAudio();
        orgnizedVideo();
        // Only the list path sets mAudioDuration; in map mode it keeps its previous value, which
        // is 0 for a new Film.
        if(mPlayFlag == 1) {
            orgnizedAudioList();
        } else{
            orgnizedAudioMap();
        }
    }

    /**
     * Returns null when no section is held, unlike the index getters below, which dereference the
     * section unconditionally.
     */
    public CourseAction getCurrentAction() {
        return mSection!=null? mSection.getParent():null;
    }

    /**
     * Needs the section linked to an action and that action linked to a unit.
     */
    public void orgnizedBgAudio(){
        mBgAudioUrl = mSection.getParent().getParent().bg_music_url;
    }

    /**
     * Clears and reuses the list, so calling it again replaces the contents rather than appending.
     * Example: audios {urls [a, "", b], cycle_times 2} and {urls [c], cycle_times 1} give [a, b,
     * a, b, c]. Empty or null URLs are dropped, and a cycle count of 0 or less adds nothing.
     */
    public void orgnizedAudioList(){
        if(this.mAudioUrlList == null) {
            this.mAudioUrlList = new ArrayList<>();
        }
        this.mAudioUrlList.clear();

        // Iterates audio_array and each urls list directly, so neither may be null on this path.
        for(CourseAudio audio : mSection.audio_array){
            int playtimes = audio.cycle_times;
            for(int i=0;i<playtimes;++i){
                for(String url : audio.urls){
                    if(!TextUtils.isEmpty(url)){
                        this.mAudioUrlList.add(url);
                    }
                }
            }
        }

        this.mAudioDuration = mSection.audio_duration;
    }

    /**
     * Builds one entry per CourseAudio, keyed 0, 1, 2 in array order. With the same two audios as
     * above, the map is {0: [a, b, a, b], 1: [c]}. An audio whose URLs are all empty still gets
     * its key with an empty list, so keys stay aligned with positions in audio_array.
     */
    public void orgnizedAudioMap(){
        if(this.mAudioUrlMap == null){
            this.mAudioUrlMap = new LinkedHashMap<>();
        }
        this.mAudioUrlMap.clear();

        List<CourseAudio> audioArray = mSection.audio_array;
        // The literal text "null" is stored as the only URL under key 0. An empty but non-null
        // array skips this and leaves the map empty.
        if(audioArray == null){
            // placeholder entry when the section has no audio
            LinkedList<String> fake = new LinkedList<>();
            fake.add("null");
            this.mAudioUrlMap.put(0, fake);
            return;
        }


        int count = 0;
        for(CourseAudio audio : audioArray){
            int playtimes = audio.cycle_times;
            LinkedList<String> urlList = new LinkedList<>();
            for(int i=0;i<playtimes;++i){
                for(String url : audio.urls){
                    if(TextUtils.isEmpty(url)){
                        continue;
                    }
                    urlList.add(url);
                }
            }
            this.mAudioUrlMap.put(count++, urlList);
        }
    }

    /**
     * Copies the URL and repeat count as they are, without checks.
     */
    public void orgnizedVideo(){
        mVideoUrl = mSection.video_url;
        mVideoPlaytimes = mSection.video_times;
    }

    /**
     * Walks section to action to unit; each link must be non-null.
     */
    public int getUnitIndex() {
        return mSection.parent.parent.index;
    }

    /**
     * Walks section to action to unit to program and counts that program's units, so the whole
     * chain must be set.
     */
    public int getMaxUnitSize() {
        return mSection.parent.parent.parent.units.size();
    }

    public int getActionIndex() {
        return mSection.parent.index;
    }

    public int mVideoPlaytimes() {
        return mVideoPlaytimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same fields in the same order the parcel constructor reads them. Through
     * CourseUnit.writeParent, the section is written with its action, but that nested action is
     * written with no unit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSection, flags);
        dest.writeInt(actionType);
        dest.writeInt(mPlayMode);
        dest.writeInt(mPlayFlag);
        dest.writeString(mBgAudioUrl);
        dest.writeString(mVideoUrl);
        // In map mode this list is null; it is written as a null marker and read back as null.
        dest.writeStringList(mAudioUrlList);
        dest.writeSerializable(mAudioUrlMap);
        dest.writeInt(mVideoPlaytimes);
        dest.writeInt(mAudioDuration);
        dest.writeString(mPicurl);
        dest.writeString(mText);
        dest.writeInt(videoActionTime);
        dest.writeString(mName);
        dest.writeString(kcal_per_minute);
    }
}
