/*
 * Describes an offline class card: gym location and name, class time, text, status and ids,
 * profile status, and a report with ranking, score, read flag and report_h5. Almost every value is
 * a String, including coordinates, ids, ranking and score, while gym_id is a long, classes_status
 * an int and report_read a Boolean. Accessors only assign and return, so conversions and checks
 * fall to the caller.
 */
package com.kk.user.entity.appindexv7;

public class AppOfflineClassEntity {

    /**
     * Longitude and latitude are kept as text, so map or distance code must parse them; for
     * example Double.parseDouble("116.40") gives 116.4, while null throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    private String gym_lon;
    private String gym_lat;
    private String gym_location;
    private String gym_name;
    private String classes_time;
    private String classes_text;
    private String type;
    private String user_classes_id;
    private String course_code;
    private String course_circle_id;
    /**
     * The only id held as a long; the class, user class, course circle, course code and subject
     * ids are Strings, so comparing gym_id with them requires conversion.
     */
    private long gym_id;
    private String user_subject_uuid;
    private String bar_text1;
    private String classes_text_title;
    private String profile_text;
    /**
     * profile_status is a String while classes_status is an int, so the two status values are
     * checked in different ways.
     */
    private String profile_status;
    /**
     * Ranking and score are Strings, so ordering them by number needs a parse; compared as text,
     * "10" sorts before "9".
     */
    private String report_ranking;
    private String report_score;
    /**
     * Boxed Boolean with three states: null when never set, true or false. Unboxing it into a
     * boolean while it is null throws NullPointerException.
     */
    private Boolean report_read;
    private String report_h5;
    /**
     * Primitive int defaulting to 0, so an unset status cannot be told apart from a status stored
     * as 0.
     */
    private int classes_status;
    private String classes_id;

    public String getGym_lon() {
        return gym_lon;
    }

    public void setGym_lon(String gym_lon) {
        this.gym_lon = gym_lon;
    }

    public String getGym_lat() {
        return gym_lat;
    }

    public void setGym_lat(String gym_lat) {
        this.gym_lat = gym_lat;
    }

    public String getGym_location() {
        return gym_location;
    }

    public void setGym_location(String gym_location) {
        this.gym_location = gym_location;
    }

    public String getCourse_circle_id() {
        return course_circle_id;
    }

    public void setCourse_circle_id(String course_circle_id) {
        this.course_circle_id = course_circle_id;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public void setUser_subject_uuid(String user_subject_uuid) {
        this.user_subject_uuid = user_subject_uuid;
    }

    public String getBar_text1() {
        return bar_text1;
    }

    public void setBar_text1(String bar_text1) {
        this.bar_text1 = bar_text1;
    }

    public String getClasses_text_title() {
        return classes_text_title;
    }

    public void setClasses_text_title(String classes_text_title) {
        this.classes_text_title = classes_text_title;
    }

    public String getProfile_text() {
        return profile_text;
    }

    public void setProfile_text(String profile_text) {
        this.profile_text = profile_text;
    }

    public String getProfile_status() {
        return profile_status;
    }

    public void setProfile_status(String profile_status) {
        this.profile_status = profile_status;
    }

    public String getReport_ranking() {
        return report_ranking;
    }

    public void setReport_ranking(String report_ranking) {
        this.report_ranking = report_ranking;
    }

    public String getReport_score() {
        return report_score;
    }

    public void setReport_score(String report_score) {
        this.report_score = report_score;
    }

    public Boolean getReport_read() {
        return report_read;
    }

    public void setReport_read(Boolean report_read) {
        this.report_read = report_read;
    }

    public String getReport_h5() {
        return report_h5;
    }

    public void setReport_h5(String report_h5) {
        this.report_h5 = report_h5;
    }

    public int getClasses_status() {
        return classes_status;
    }

    public void setClasses_status(int classes_status) {
        this.classes_status = classes_status;
    }

    public String getClasses_time() {
        return classes_time;
    }

    public void setClasses_time(String classes_time) {
        this.classes_time = classes_time;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public String getUser_classes_id() {
        return user_classes_id;
    }

    public void setUser_classes_id(String user_classes_id) {
        this.user_classes_id = user_classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public String getClasses_text() {
        return classes_text;
    }

    public void setClasses_text(String classes_text) {
        this.classes_text = classes_text;
    }

    public String getGym_name() {
        return gym_name;
    }

    public void setGym_name(String gym_name) {
        this.gym_name = gym_name;
    }

    public long getGym_id() {
        return gym_id;
    }

    public void setGym_id(long gym_id) {
        this.gym_id = gym_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
