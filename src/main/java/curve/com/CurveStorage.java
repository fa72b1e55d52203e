/*
 * Holds one plotted point, its screen coordinates and the data value drawn there, and lets it
 * travel through an Android Parcel; GraphView fills these both for curve points and for axis
 * labels.
 */
package curve.com;

import android.os.Parcel;
import android.os.Parcelable;

public class CurveStorage implements Parcelable {
    public Double positionX;
    public Double positionY;
    public Double value;


    /**
     * Writes the three boxed fields with writeValue, so null fields survive the trip; the Parcel
     * constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.positionX);
        dest.writeValue(this.positionY);
        dest.writeValue(this.value);
    }

    public CurveStorage() {
    }

    protected CurveStorage(Parcel in) {
        this.positionX = (Double) in.readValue(Double.class.getClassLoader());
        this.positionY = (Double) in.readValue(Double.class.getClassLoader());
        this.value = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<CurveStorage> CREATOR = new Parcelable.Creator<CurveStorage>() {
        @Override
        public CurveStorage createFromParcel(Parcel source) {
            return new CurveStorage(source);
        }

        @Override
        public CurveStorage[] newArray(int size) {
            return new CurveStorage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
