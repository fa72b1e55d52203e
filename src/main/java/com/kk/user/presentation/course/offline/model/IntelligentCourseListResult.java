/*
 * Response model for the smart course list. It carries a code, a message, and a Res payload. Res
 * maps string keys to lists of ClassVoMap class slots and also holds a date strip, a default
 * background picture and agreement info. Each class slot can list the user's purchased subjects as
 * UserSubjectListBean entries. That type is the only one here that is Parcelable, so it can be
 * passed on to other screens while the map and slot types stay in memory. Every accessor returns
 * or stores the field reference directly, without copying.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.AgreementInfoEntity;

import java.util.Hashtable;
import java.util.List;

/**
 * code and msg are declared in this class with their own accessors. They are separate from
 * whatever BaseResponse itself carries.
 */
public class IntelligentCourseListResult extends BaseResponse {
    private int code;
    private String msg;
    /**
     * Stays null until setRes assigns it, so callers need to check it before reading the map or
     * date list.
     */
    private Res res;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }


    /**
     * One class slot in the list. It is not Parcelable, so it cannot be put into an Intent or
     * Bundle directly the way UserSubjectListBean can.
     */
    public static class ClassVoMap {
        private String button_title;
        /**
         * capcity_num and enroll_num are independent ints. Nothing here keeps enroll_num within
         * capcity_num, so any comparison between them happens elsewhere.
         */
        private int capcity_num;
        private int class_id;
        private String classes_description;
        private String course_bg_pic;
        private String end_time_str;
        private int enroll_num;
        private String name;
        private String pic;
        private String start_time_str;
        private int status;
        /**
         * Here this id is an int, while UserSubjectListBean stores subject_show_id as a String.
         * Matching the two requires a conversion.
         */
        private int subject_show_id;
        /**
         * Null unless set. The getter hands out this exact list, so changes made by a caller show
         * up in the slot.
         */
        private List<UserSubjectListBean> user_subject_list;

        public List<UserSubjectListBean> getUser_subject_list() {
            return user_subject_list;
        }

        public void setUser_subject_list(List<UserSubjectListBean> user_subject_list) {
            this.user_subject_list = user_subject_list;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public int getCapcity_num() {
            return capcity_num;
        }

        public void setCapcity_num(int capcity_num) {
            this.capcity_num = capcity_num;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClasses_description() {
            return classes_description;
        }

        public void setClasses_description(String classes_description) {
            this.classes_description = classes_description;
        }

        public String getCourse_bg_pic() {
            return course_bg_pic;
        }

        public void setCourse_bg_pic(String course_bg_pic) {
            this.course_bg_pic = course_bg_pic;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public void setEnd_time_str(String end_time_str) {
            this.end_time_str = end_time_str;
        }

        public int getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(int enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStart_time_str() {
            return start_time_str;
        }

        public void setStart_time_str(String start_time_str) {
            this.start_time_str = start_time_str;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }
    }

    /**
     * One purchased subject belonging to the user. It is Parcelable so it can be passed on when
     * the user picks an item. Its parcel layout follows its own order rather than the declaration
     * order, and the writer and reader must be edited together.
     */
    public static class UserSubjectListBean implements Parcelable{
        private int adjust_times;
        private int adjust_use_times;
        /**
         * all_times is an int, but use_times further down is a String. Arithmetic between the two
         * needs a parse first.
         */
        private int all_times;
        private String buy_time_str;
        private String create_time;
        private String id;
        private String source_type;
        private String sport_plan_str;
        private String subject_id;
        private String subject_show_id;
        private String times_con_str;
        private String title;
        private String type;
        private String use_times;
        private String user_uuid;
        private String uuid;

        /**
         * Defaults to true for every instance made with the no-arg constructor. The Parcel
         * constructor replaces it with the value that was written.
         */
        private boolean isAgree=true;

        /**
         * Kept as a raw int; this class gives it no meaning beyond storing and parceling it.
         */
        private int ele_agreement_flag;
        private String ele_list_tip;

        public String getEle_list_tip() {
            return ele_list_tip;
        }

        public void setEle_list_tip(String ele_list_tip) {
            this.ele_list_tip = ele_list_tip;
        }

        public boolean isAgree() {
            return isAgree;
        }

        /**
         * The setter drops the is prefix, following the JavaBean boolean convention that pairs it
         * with isAgree().
         */
        public void setAgree(boolean agree) {
            isAgree = agree;
        }

        /**
         * Leaves every field at its Java default except isAgree, which starts out true.
         */
        public UserSubjectListBean() {
        }

        public int getEle_agreement_flag() {
            return ele_agreement_flag;
        }

        public void setEle_agreement_flag(int ele_agreement_flag) {
            this.ele_agreement_flag = ele_agreement_flag;
        }


        public int getAdjust_times() {
            return adjust_times;
        }

        public void setAdjust_times(int adjust_times) {
            this.adjust_times = adjust_times;
        }

        public int getAdjust_use_times() {
            return adjust_use_times;
        }

        public void setAdjust_use_times(int adjust_use_times) {
            this.adjust_use_times = adjust_use_times;
        }

        public int getAll_times() {
            return all_times;
        }

        public void setAll_times(int all_times) {
            this.all_times = all_times;
        }

        public String getBuy_time_str() {
            return buy_time_str;
        }

        public void setBuy_time_str(String buy_time_str) {
            this.buy_time_str = buy_time_str;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getSport_plan_str() {
            return sport_plan_str;
        }

        public void setSport_plan_str(String sport_plan_str) {
            this.sport_plan_str = sport_plan_str;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(String subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public String getTimes_con_str() {
            return times_con_str;
        }

        public void setTimes_con_str(String times_con_str) {
            this.times_con_str = times_con_str;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUse_times() {
            return use_times;
        }

        public void setUse_times(String use_times) {
            this.use_times = use_times;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.adjust_times);
            dest.writeInt(this.adjust_use_times);
            dest.writeInt(this.all_times);
            dest.writeString(this.buy_time_str);
            dest.writeString(this.create_time);
            dest.writeString(this.id);
            dest.writeString(this.source_type);
            dest.writeString(this.sport_plan_str);
            dest.writeString(this.subject_id);
            dest.writeString(this.subject_show_id);
            dest.writeString(this.times_con_str);
            dest.writeString(this.ele_list_tip);
            dest.writeString(this.title);
            dest.writeString(this.type);
            // Parcel has no direct boolean write here, so true becomes byte 1 and false becomes
            // byte 0.
            dest.writeByte(this.isAgree ? (byte) 1 : (byte) 0);
            dest.writeString(this.use_times);
            dest.writeString(this.user_uuid);
            dest.writeInt(this.ele_agreement_flag);
            dest.writeString(this.uuid);
        }

        /**
         * The field initializer sets isAgree to true before this body runs, and the body then
         * overwrites it with the byte that was read.
         */
        protected UserSubjectListBean(Parcel in) {
            this.adjust_times = in.readInt();
            this.adjust_use_times = in.readInt();
            this.all_times = in.readInt();
            this.buy_time_str = in.readString();
            this.create_time = in.readString();
            this.id = in.readString();
            this.source_type = in.readString();
            this.sport_plan_str = in.readString();
            this.subject_id = in.readString();
            this.subject_show_id = in.readString();
            this.times_con_str = in.readString();
            this.ele_list_tip = in.readString();
            this.title = in.readString();
            this.type = in.readString();
            // Any nonzero byte reads back as true, and only 0 reads back as false.
            this.isAgree = in.readByte() != 0;
            this.use_times = in.readString();
            this.user_uuid = in.readString();
            this.ele_agreement_flag = in.readInt();
            this.uuid = in.readString();
        }

        /**
         * The framework finds this CREATOR by name. It uses the protected constructor to rebuild a
         * single bean and newArray to build typed arrays of them.
         */
        public static final Creator<UserSubjectListBean> CREATOR = new Creator<UserSubjectListBean>() {
            @Override
            public UserSubjectListBean createFromParcel(Parcel source) {
                return new UserSubjectListBean(source);
            }

            @Override
            public UserSubjectListBean[] newArray(int size) {
                return new UserSubjectListBean[size];
            }
        };
    }

    /**
     * The payload of the response. Its fields are public and also have accessors, so they can be
     * read or written either way.
     */
    public static class Res {
        public AgreementInfoEntity eleAgreementInfo;

        public AgreementInfoEntity getEleAgreementInfo() {
            return eleAgreementInfo;
        }

        public void setEleAgreementInfo(AgreementInfoEntity eleAgreementInfo) {
            this.eleAgreementInfo = eleAgreementInfo;
        }

        /**
         * Because this is a Hashtable, put rejects null keys and null values with a
         * NullPointerException, and get returns null for a key that is missing. Callers must
         * therefore handle a missing key when they look up a list of slots.
         */
        public Hashtable<String, List<ClassVoMap>> classVoMap;

        public String defaultBgPic;
        /**
         * An ordered list of the date entries; it is null unless set.
         */
        public List<DateVoList> dateVoList;

        public Hashtable<String, List<ClassVoMap>> getClassVoMap() {
            return classVoMap;
        }

        public void setClassVoMap(Hashtable<String, List<ClassVoMap>> classVoMap) {
            this.classVoMap = classVoMap;
        }

        public String getDefaultBgPic() {
            return defaultBgPic;
        }

        public void setDefaultBgPic(String defaultBgPic) {
            this.defaultBgPic = defaultBgPic;
        }

        public List<DateVoList> getDateVoList() {
            return dateVoList;
        }

        public void setDateVoList(List<DateVoList> dateVoList) {
            this.dateVoList = dateVoList;
        }
    }

    /**
     * Display strings for one date entry: the date, two title lines and a weekday label. Nothing
     * here parses them.
     */
    public static class DateVoList {
        private String date_str;
        private String date_title1;
        private String date_title2;
        private String week_str;

        public String getDate_str() {
            return date_str;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public String getDate_title1() {
            return date_title1;
        }

        public void setDate_title1(String date_title1) {
            this.date_title1 = date_title1;
        }

        public String getDate_title2() {
            return date_title2;
        }

        public void setDate_title2(String date_title2) {
            this.date_title2 = date_title2;
        }

        public String getWeek_str() {
            return week_str;
        }

        public void setWeek_str(String week_str) {
            this.week_str = week_str;
        }
    }
}
