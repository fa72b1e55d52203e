/*
 * Holds one dated reading, whose value GraphView scales onto the curve, and makes it parcelable.
 */
package curve.com;

import android.os.Parcel;
import android.os.Parcelable;

public class DateStorage implements Parcelable {
    public String date;
    public Double value;

    /**
     * Value is written before date, the reverse of field order; the Parcel constructor reads in
     * this same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.value);
        dest.writeString(this.date);
    }

    public DateStorage() {
    }

    /**
     * Reading through readValue means a null value written by writeToParcel comes back as null.
     */
    protected DateStorage(Parcel in) {
        this.value = (Double) in.readValue(Double.class.getClassLoader());
        this.date = in.readString();
    }

    public static final Parcelable.Creator<DateStorage> CREATOR = new Parcelable.Creator<DateStorage>() {
        @Override
        public DateStorage createFromParcel(Parcel source) {
            return new DateStorage(source);
        }

        @Override
        public DateStorage[] newArray(int size) {
            return new DateStorage[size];
        }
    };

    @Override
    public String toString() {
        return "DateStorage{" +
                "value=" + value +
                ", date='" + date + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
