/*
 * User profile response that extends BaseResponse, so a DataCallback can receive it along with its
 * request code. It holds identity, contact and address data, weight goals, report state and
 * settings fields behind plain getters and setters. No accessor checks, converts or derives a
 * value. The Boolean flags are boxed and stay null until set, while int, long and float fields
 * default to zero. Some fields are declared between accessors instead of at the top; Java allows
 * methods to use fields declared further down.
 */
package com.kk.user.entity;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

/**
 * PushService.onDataReady casts responses with code 1100 to this type and passes them to
 * UserProfileManager.initProfile.
 */
public class KKUserProfileEntity extends BaseResponse{

    /**
     * Primitive fields such as age start at 0, so an unset age cannot be told apart from 0.
     */
    private int age;
    private String avatarthumb;
    private String headimgurl;
    private long points;
    private String sex;
    /**
     * uid and uuid are separate strings; neither is derived from the other here.
     */
    private String uid;
    private String uuid;
    private String user_code;
    private String name;
    private String birthday;
    private int pulse;
    /**
     * tele and mail_tele are separate fields, as are address and the mail_* set; nothing copies
     * one into the other.
     */
    private String tele;
    private String real_name;
    private String country;
    private String province;
    private String city;
    private String address;
    private String mail_province;
    private String mail_city;
    private String mail_name;
    private String mail_tele;
    private int target_days;
    /**
     * target_weight, lost_weight and phase_init_weight are stored as given, with no unit handling
     * and no rule linking them.
     */
    private float target_weight;
    private float lost_weight;
    private String insurance_id;
    /**
     * Boxed Boolean: null when unset, and unboxing it, for example in an if condition, throws
     * NullPointerException.
     */
    private Boolean has_kk_report;
    private int circle_user_type;
    private int target_type;
    /**
     * Also a boxed Boolean that may be null.
     */
    private Boolean user_update_profile;
    private int height;
    private float weight;
    /**
     * online_subject_id and online_subject_timestamp are plain longs; no time conversion happens
     * here.
     */
    private long online_subject_id;
    private long online_subject_timestamp;
    private int playFlag;

    /**
     * Nested entity from the appindexv8 package; null until setUserSportData is called.
     */
    private ResultIndexv8Entity.UserSportDataEntity userSportData;

    /**
     * Returns the stored reference itself, so changes made through it show up in this profile.
     */
    public ResultIndexv8Entity.UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public void setUserSportData(ResultIndexv8Entity.UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    /**
     * Reads device_mac, which is declared just below the setter.
     */
    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    private String device_mac;
    private String watch_hint;
    private String video_voice;

    public String getWatch_hint() {
        return watch_hint;
    }

    public void setWatch_hint(String watch_hint) {
        this.watch_hint = watch_hint;
    }

    public String getVideo_voice() {
        return video_voice;
    }

    public void setVideo_voice(String video_voice) {
        this.video_voice = video_voice;
    }

    /**
     * All four of the Boolean fields declared here are boxed, so their getters can return null.
     */
    private Boolean is_coachstar_opoup;
    private Boolean is_topic_history_open;
    /**
     * kk_report_id is a long; kk_report_score is a plain int that defaults to 0.
     */
    private long kk_report_id;
    private Boolean kk_report_read;
    private int kk_report_score;
    private float phase_init_weight;

    public float getPhase_init_weight() {
        return phase_init_weight;
    }

    public void setPhase_init_weight(float phase_init_weight) {
        this.phase_init_weight = phase_init_weight;
    }

    public int getCircle_user_type() {
        return circle_user_type;
    }

    public void setCircle_user_type(int circle_user_type) {
        this.circle_user_type = circle_user_type;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * May return null if the value was never set.
     */
    public Boolean getUser_update_profile() {
        return user_update_profile;
    }

    public void setUser_update_profile(Boolean user_update_profile) {
        this.user_update_profile = user_update_profile;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatarthumb() {
        return avatarthumb;
    }

    public void setAvatarthumb(String avatarthumb) {
        this.avatarthumb = avatarthumb;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMail_province() {
        return mail_province;
    }

    public void setMail_province(String mail_province) {
        this.mail_province = mail_province;
    }

    public String getMail_city() {
        return mail_city;
    }

    public void setMail_city(String mail_city) {
        this.mail_city = mail_city;
    }

    public String getMail_name() {
        return mail_name;
    }

    public void setMail_name(String mail_name) {
        this.mail_name = mail_name;
    }

    public String getMail_tele() {
        return mail_tele;
    }

    public void setMail_tele(String mail_tele) {
        this.mail_tele = mail_tele;
    }

    public int getTarget_days() {
        return target_days;
    }

    public void setTarget_days(int target_days) {
        this.target_days = target_days;
    }

    public float getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public float getLost_weight() {
        return lost_weight;
    }

    public void setLost_weight(float lost_weight) {
        this.lost_weight = lost_weight;
    }

    /**
     * May return null; compare with Boolean.TRUE rather than unboxing.
     */
    public Boolean getHas_kk_report() {
        return has_kk_report;
    }

    public void setHas_kk_report(Boolean has_kk_report) {
        this.has_kk_report = has_kk_report;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }


    /**
     * May return null when unset.
     */
    public Boolean getIs_coachstar_opoup() {
        return is_coachstar_opoup;
    }

    public void setIs_coachstar_opoup(Boolean is_coachstar_opoup) {
        this.is_coachstar_opoup = is_coachstar_opoup;
    }

    /**
     * May return null when unset.
     */
    public Boolean getIs_topic_history_open() {
        return is_topic_history_open;
    }

    public void setIs_topic_history_open(Boolean is_topic_history_open) {
        this.is_topic_history_open = is_topic_history_open;
    }

    public long getKk_report_id() {
        return kk_report_id;
    }

    public void setKk_report_id(long kk_report_id) {
        this.kk_report_id = kk_report_id;
    }

    /**
     * May return null when unset.
     */
    public Boolean getKk_report_read() {
        return kk_report_read;
    }

    public void setKk_report_read(Boolean kk_report_read) {
        this.kk_report_read = kk_report_read;
    }

    public int getKk_report_score() {
        return kk_report_score;
    }

    public void setKk_report_score(int kk_report_score) {
        this.kk_report_score = kk_report_score;
    }

    public long getOnline_subject_id() {
        return online_subject_id;
    }

    public void setOnline_subject_id(long online_subject_id) {
        this.online_subject_id = online_subject_id;
    }

    public long getOnline_subject_timestamp() {
        return online_subject_timestamp;
    }

    public void setOnline_subject_timestamp(long online_subject_timestamp) {
        this.online_subject_timestamp = online_subject_timestamp;
    }

    /**
     * privilege, reward and type are declared after these accessors, further down.
     */
    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    /**
     * type is an int, so it reads 0 when unset.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String privilege;
    private long reward;
    private int type;
    /**
     * Alarm settings are kept as a raw String; they are not parsed here.
     */
    private String alarm_setting;

    public String getAlarm_setting() {
        return alarm_setting;
    }

    /**
     * Stores the string as given; null clears it.
     */
    public void setAlarm_setting(String alarm_setting) {
        this.alarm_setting = alarm_setting;
    }
}
