/*
 * Holds the private-course sessions returned by a server response, with each session carried as a
 * SubjectsEntity that Android can pass between components through a Parcel. SubjectsEntity
 * writeToParcel and its Parcel constructor must keep exactly the same field order. getStringStatus
 * turns the cancel flag and the numeric status into a display label using the ClassStatus codes.
 * MyPrivateCoursePresenter hands getSubjects to its view once the request succeeds.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponsePrivateCourseEntity extends BaseResponse{

    /**
     * Stays null until setSubjects is called; getSubjects returns it as is, with no empty-list
     * fallback.
     */
    private List<SubjectsEntity> subjects;

    public List<SubjectsEntity> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsEntity> subjects) {
        this.subjects = subjects;
    }

    /**
     * One session row, made either through the setters or rebuilt from a Parcel by CREATOR.
     */
    public static class SubjectsEntity implements Parcelable {

        private int classes_id;
        private String classes_month;
        private String classes_date;
        private String gym_location;
        private String gym_name;
        private String classes_start_time;
        private boolean block_booking;
        private String classes_day;
        private String title;
        private String enroll_number;
        private boolean full;
        /**
         * Matched against the ClassStatus codes in getStringStatus; any other value gets an empty
         * label.
         */
        private int status;
        private int user_classes_id;
        private String user_subject_uuid;
       private String start_time;

        /**
         * When true, getStringStatus ignores status.
         */
        private boolean cancel;
        @Override
        public String toString() {
            return "SubjectsEntity{" +
                    "classes_id=" + classes_id +
                    ", classes_month='" + classes_month + '\'' +
                    ", classes_date='" + classes_date + '\'' +
                    ", gym_location='" + gym_location + '\'' +
                    ", gym_name='" + gym_name + '\'' +
                    ", classes_start_time='" + classes_start_time + '\'' +
                    ", block_booking=" + block_booking +
                    ", classes_day='" + classes_day + '\'' +
                    ", title='" + title + '\'' +
                    ", enroll_number='" + enroll_number + '\'' +
                    ", full=" + full +
                    ", status=" + status +
                    ", user_classes_id=" + user_classes_id +
                    ", user_subject_uuid='" + user_subject_uuid + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", cancel=" + cancel +
                    '}';
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getClasses_id() {
            return classes_id;
        }

        public void setClasses_id(int classes_id) {
            this.classes_id = classes_id;
        }

        public String getClasses_month() {
            return classes_month;
        }

        public void setClasses_month(String classes_month) {
            this.classes_month = classes_month;
        }

        public String getClasses_date() {
            return classes_date;
        }

        public void setClasses_date(String classes_date) {
            this.classes_date = classes_date;
        }

        public String getGym_location() {
            return gym_location;
        }

        public void setGym_location(String gym_location) {
            this.gym_location = gym_location;
        }

        public String getGym_name() {
            return gym_name;
        }

        public void setGym_name(String gym_name) {
            this.gym_name = gym_name;
        }

        public String getClasses_start_time() {
            return classes_start_time;
        }

        public void setClasses_start_time(String classes_start_time) {
            this.classes_start_time = classes_start_time;
        }

        public boolean isBlock_booking() {
            return block_booking;
        }

        public void setBlock_booking(boolean block_booking) {
            this.block_booking = block_booking;
        }

        public String getClasses_day() {
            return classes_day;
        }

        public void setClasses_day(String classes_day) {
            this.classes_day = classes_day;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnroll_number() {
            return enroll_number;
        }

        public void setEnroll_number(String enroll_number) {
            this.enroll_number = enroll_number;
        }

        public boolean isFull() {
            return full;
        }

        public void setFull(boolean full) {
            this.full = full;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUser_classes_id() {
            return user_classes_id;
        }

        public void setUser_classes_id(int user_classes_id) {
            this.user_classes_id = user_classes_id;
        }

        public String getUser_subject_uuid() {
            return user_subject_uuid;
        }

        public void setUser_subject_uuid(String user_subject_uuid) {
            this.user_subject_uuid = user_subject_uuid;
        }

        public boolean isCancel() {
            return cancel;
        }

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        /**
         * cancel is checked before status, so a cancelled session gets the same label as
         * HAS_SUBCRIBE whatever its status. For example, cancel=true with status=11 returns the
         * HAS_SUBCRIBE label, not the ON_TIME one. A status outside the four codes, such as 1,
         * falls out of the switch and yields an empty string, never null.
         */
        public String getStringStatus(){
            if(cancel)
                return "调课";
            switch (status) {
                case ClassStatus.HAS_SUBCRIBE:
                    return "调课";
                case ClassStatus.ON_TIME:
                    return "准时";
                case ClassStatus.ABSENT:
                    return "缺勤";
                case ClassStatus.BE_LATE:
                    return "迟到";
            }
            return "";
        }
        /**
         * Kept explicitly because declaring the Parcel constructor removes the implicit
         * no-argument one.
         */
        public SubjectsEntity() {
        }


        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
         * Adding, removing or reordering a write without the matching read shifts every later
         * value. The flags argument i is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(classes_id);
            parcel.writeString(classes_month);
            parcel.writeString(classes_date);
            parcel.writeString(gym_location);
            parcel.writeString(gym_name);
            parcel.writeString(classes_start_time);

            // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            parcel.writeByte(block_booking?(byte)1:(byte)0);
            parcel.writeString(classes_day);
            parcel.writeString(title);
            parcel.writeString(enroll_number);

            parcel.writeByte(full?(byte)1:(byte)0);
            parcel.writeInt(status);
            parcel.writeInt(user_classes_id);
            parcel.writeString(user_subject_uuid);

            // start_time and cancel come last here and must stay last in the constructor too.
            parcel.writeString(start_time);
            parcel.writeByte(cancel?(byte)1:(byte)0);
        }

        /**
         * Called by CREATOR; the reads mirror writeToParcel, with status and user_classes_id read
         * as ints before the two trailing strings and the cancel byte.
         */
        protected SubjectsEntity(Parcel parcel){

            classes_id = parcel.readInt();
            classes_month = parcel.readString();
            classes_date = parcel.readString();
            gym_location = parcel.readString();
            gym_name = parcel.readString();
            classes_start_time = parcel.readString();

            block_booking = parcel.readByte()!=0;
            classes_day = parcel.readString();
            title = parcel.readString();
            enroll_number = parcel.readString();

            full = parcel.readByte()!=0;

            status = parcel.readInt();
            user_classes_id = parcel.readInt();
            user_subject_uuid = parcel.readString();
            start_time = parcel.readString();
            cancel =  parcel.readByte()!=0;
        }

        /**
         * Android's Parcelable contract looks up this public static CREATOR field; newArray
         * returns an array of i null slots for the platform to fill.
         */
        public static final Parcelable.Creator<SubjectsEntity> CREATOR = new Creator<SubjectsEntity>() {
            @Override
            public SubjectsEntity createFromParcel(Parcel parcel) {
                return new SubjectsEntity(parcel);
            }

            @Override
            public SubjectsEntity[] newArray(int i) {
                return new SubjectsEntity[i];
            }
        };
    }
    /**
     * Codes compared with SubjectsEntity.status; values between them, such as 1 or 3 to 10, have
     * no label and map to an empty string.
     */
    public static final class ClassStatus {
        public static final int HAS_SUBCRIBE = 0;//已报名
        public static final int ABSENT = 2;//缺勤
        public static final int ON_TIME = 11; //准时
        public static final int BE_LATE = 12; //迟到
    }
}
