/*
 * Parcelable record of a subject, holding timing, capacity, enrolment, gym, insurance and pricing
 * fields, each kept private behind getters and setters. writeToParcel flattens all 28 fields into
 * a Parcel in one fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR gives the framework access to that constructor. The nested GymEntity goes through
 * writeParcelable, so it must itself be Parcelable. Prices, ids and times are all kept as strings,
 * so no parsing or formatting happens here.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.presentation.discovery.model.GymEntity;

public class SubjectEntity implements Parcelable {

    private int capacity;
    private String classes_end_time;
    private String classes_end_time_stamp;
    private String classes_start_time;
    private String classes_start_time_stamp;
    private String coach_id;
    private String description;
    /**
     * Numeric distance, written with writeDouble. distance_show is a separate string and is not
     * derived from this value anywhere in this class.
     */
    private double distance;
    private String distance_show;
    private String end_time;
    private String end_time_stamp;
    private int enroll_number;
    /**
     * Nested object that may be null; writeParcelable and readParcelable both carry a null through
     * a round trip.
     */
    private GymEntity gym;
    private String id;
    private String insurance_id;
    private String insurance_name;
    private String insurance_tele;
    private int leave_times;
    private String name;
    private String price;
    private String start_time;
    private String start_time_stamp;
    private String subject_show_id;
    private int status;
    private int subject_weekday;
    /**
     * comment and gender have no accessors in this class, so within it they are only filled by the
     * Parcel constructor.
     */
    private String comment;
    private int gender;
    /**
     * Boxed Boolean rather than boolean, so it can hold null as well as true or false. writeValue
     * and readValue carry that null through a parcel round trip, which writeInt could not.
     */
    private Boolean hasDiscount;


    /**
     * Returns the boxed value as is. A caller that unboxes it into a boolean gets a
     * NullPointerException when it was never set.
     */
    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(Boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubject_weekday() {
        return subject_weekday;
    }

    public void setSubject_weekday(int subject_weekday) {
        this.subject_weekday = subject_weekday;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getClasses_end_time() {
        return classes_end_time;
    }

    public void setClasses_end_time(String classes_end_time) {
        this.classes_end_time = classes_end_time;
    }

    public String getClasses_end_time_stamp() {
        return classes_end_time_stamp;
    }

    public void setClasses_end_time_stamp(String classes_end_time_stamp) {
        this.classes_end_time_stamp = classes_end_time_stamp;
    }

    public String getClasses_start_time() {
        return classes_start_time;
    }

    public void setClasses_start_time(String classes_start_time) {
        this.classes_start_time = classes_start_time;
    }

    public String getClasses_start_time_stamp() {
        return classes_start_time_stamp;
    }

    public void setClasses_start_time_stamp(String classes_start_time_stamp) {
        this.classes_start_time_stamp = classes_start_time_stamp;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(String coach_id) {
        this.coach_id = coach_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistance_show() {
        return distance_show;
    }

    public void setDistance_show(String distance_show) {
        this.distance_show = distance_show;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time_stamp() {
        return end_time_stamp;
    }

    public void setEnd_time_stamp(String end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public int getEnroll_number() {
        return enroll_number;
    }

    public void setEnroll_number(int enroll_number) {
        this.enroll_number = enroll_number;
    }

    public GymEntity getGym() {
        return gym;
    }

    public void setGym(GymEntity gym) {
        this.gym = gym;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    public String getInsurance_tele() {
        return insurance_tele;
    }

    public void setInsurance_tele(String insurance_tele) {
        this.insurance_tele = insurance_tele;
    }

    public int getLeave_times() {
        return leave_times;
    }

    public void setLeave_times(int leave_times) {
        this.leave_times = leave_times;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time_stamp() {
        return start_time_stamp;
    }

    public void setStart_time_stamp(String start_time_stamp) {
        this.start_time_stamp = start_time_stamp;
    }

    public String getSubject_show_id() {
        return subject_show_id;
    }

    public void setSubject_show_id(String subject_show_id) {
        this.subject_show_id = subject_show_id;
    }

    /**
     * This order is the parcel layout: the Parcel constructor must read the same types in the same
     * sequence, with capacity as an int first and hasDiscount through readValue last. Inserting a
     * field in the middle of only one of the two methods shifts every following read onto the
     * wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.capacity);
        dest.writeString(this.classes_end_time);
        dest.writeString(this.classes_end_time_stamp);
        dest.writeString(this.classes_start_time);
        dest.writeString(this.classes_start_time_stamp);
        dest.writeString(this.coach_id);
        dest.writeString(this.description);
        // Written as a double, so the reader must use readDouble at this position to stay aligned.
        dest.writeDouble(this.distance);
        dest.writeString(this.distance_show);
        dest.writeString(this.end_time);
        dest.writeString(this.end_time_stamp);
        dest.writeInt(this.enroll_number);
        // flags are passed on so GymEntity writes itself with the same flags as this object.
        dest.writeParcelable(this.gym, flags);
        dest.writeString(this.id);
        dest.writeString(this.insurance_id);
        dest.writeString(this.insurance_name);
        dest.writeString(this.insurance_tele);
        dest.writeInt(this.leave_times);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.start_time);
        dest.writeString(this.start_time_stamp);
        dest.writeString(this.subject_show_id);
        dest.writeInt(this.status);
        dest.writeInt(this.subject_weekday);
        dest.writeString(this.comment);
        dest.writeInt(this.gender);
        // writeValue also writes a type tag, which readValue uses to restore either a Boolean or
        // null.
        dest.writeValue(this.hasDiscount);
    }

    /**
     * Leaves all fields at their defaults: zero for numbers and null for strings, gym and
     * hasDiscount.
     */
    public SubjectEntity() {
    }

    /**
     * Mirror of writeToParcel, where each read consumes exactly what the matching write produced.
     */
    protected SubjectEntity(Parcel in) {
        this.capacity = in.readInt();
        this.classes_end_time = in.readString();
        this.classes_end_time_stamp = in.readString();
        this.classes_start_time = in.readString();
        this.classes_start_time_stamp = in.readString();
        this.coach_id = in.readString();
        this.description = in.readString();
        this.distance = in.readDouble();
        this.distance_show = in.readString();
        this.end_time = in.readString();
        this.end_time_stamp = in.readString();
        this.enroll_number = in.readInt();
        // The GymEntity class loader is supplied so the nested object's class can be resolved when
        // the parcel is unmarshalled.
        this.gym = in.readParcelable(GymEntity.class.getClassLoader());
        this.id = in.readString();
        this.insurance_id = in.readString();
        this.insurance_name = in.readString();
        this.insurance_tele = in.readString();
        this.leave_times = in.readInt();
        this.name = in.readString();
        this.price = in.readString();
        this.start_time = in.readString();
        this.start_time_stamp = in.readString();
        this.subject_show_id = in.readString();
        this.status = in.readInt();
        this.subject_weekday = in.readInt();
        this.comment = in.readString();
        this.gender = in.readInt();
        // readValue returns Object, hence the cast; it yields null when null was written.
        this.hasDiscount = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Static CREATOR that the Android framework looks up by name to rebuild SubjectEntity objects
     * and arrays from a Parcel.
     */
    public static final Creator<SubjectEntity> CREATOR = new Creator<SubjectEntity>() {
        @Override
        public SubjectEntity createFromParcel(Parcel source) {
            return new SubjectEntity(source);
        }

        @Override
        public SubjectEntity[] newArray(int size) {
            return new SubjectEntity[size];
        }
    };

    /**
     * Returns zero, so no special contents are reported for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
