/*
 * Parcelable physical test popup. Its three strings go out in writeToParcel and come back in the
 * Parcel constructor in the same order, title, then date, then report path. CREATOR is the entry
 * the framework uses to rebuild it.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A physical test popup: its title, date and the path of the report page.
 */
public class PhysicalPopupEntity implements Parcelable {
    public String title;
    public String date;
    public String physical_report_h5;

    public String getTitle() { return title; }
    public String getDate() { return date; }
    public String getPhysical_report_h5() { return physical_report_h5; }

    public PhysicalPopupEntity() {
    }

    /**
     * writeString and readString preserve null, so a popup with no date comes back with a null
     * date rather than an empty one.
     */
    protected PhysicalPopupEntity(Parcel in) {
        title = in.readString();
        date = in.readString();
        physical_report_h5 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(physical_report_h5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR required by Parcelable; newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<PhysicalPopupEntity> CREATOR = new Creator<PhysicalPopupEntity>() {
        @Override
        public PhysicalPopupEntity createFromParcel(Parcel source) {
            return new PhysicalPopupEntity(source);
        }

        @Override
        public PhysicalPopupEntity[] newArray(int size) {
            return new PhysicalPopupEntity[size];
        }
    };
}
