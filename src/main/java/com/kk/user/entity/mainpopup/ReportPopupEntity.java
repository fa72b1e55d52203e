/*
 * Report popup data that can be passed between Android components through a Parcel. writeToParcel
 * and the Parcel constructor handle the nine fields as a flat sequence of strings, one int and one
 * long. The two methods work only because they use the same order and the same primitive type for
 * each field. The getters and setters store values as given, without checks.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportPopupEntity implements Parcelable{

    private String score;
    /**
     * The only int field, so it is written with writeInt and read with readInt. A change of type
     * must be made in both methods.
     */
    private int ranking;
    private String calorie;
    private String weight;
    private String body;
    /**
     * The only long field, so it is written with writeLong and read with readLong. Changing it to
     * int on one side only would shift every later field by four bytes.
     */
    private long classes;
    private String coach_text;
    private String lost_weight;
    private String classes_id;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getClasses() {
        return classes;
    }

    public void setClasses(long classes) {
        this.classes = classes;
    }

    public String getLost_weight() {
        return lost_weight;
    }

    public void setLost_weight(String lost_weight) {
        this.lost_weight = lost_weight;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public String getCoach_text() {
        return coach_text;
    }

    public void setCoach_text(String coach_text) {
        this.coach_text = coach_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the constructor below reads them in that
        // same order. Adding a field means inserting it at the same position in both methods. Null
        // strings are allowed, because writeString records null and readString returns it.
        dest.writeString(this.score);
        dest.writeInt(this.ranking);
        dest.writeString(this.calorie);
        dest.writeString(this.weight);
        dest.writeString(this.body);
        dest.writeLong(this.classes);
        dest.writeString(this.coach_text);
        dest.writeString(this.lost_weight);
        dest.writeString(this.classes_id);
    }

    public ReportPopupEntity() {
    }

    /**
     * Reads mirror writeToParcel field by field. For example, if the writes of score and ranking
     * were swapped, readString would consume the int slot and every value after it would be
     * misread.
     */
    protected ReportPopupEntity(Parcel in) {
        this.score = in.readString();
        this.ranking = in.readInt();
        this.calorie = in.readString();
        this.weight = in.readString();
        this.body = in.readString();
        this.classes = in.readLong();
        this.coach_text = in.readString();
        this.lost_weight = in.readString();
        this.classes_id = in.readString();
    }

    public static final Creator<ReportPopupEntity> CREATOR = new Creator<ReportPopupEntity>() {
        @Override
        public ReportPopupEntity createFromParcel(Parcel source) {
            return new ReportPopupEntity(source);
        }

        @Override
        public ReportPopupEntity[] newArray(int size) {
            return new ReportPopupEntity[size];
        }
    };
}
