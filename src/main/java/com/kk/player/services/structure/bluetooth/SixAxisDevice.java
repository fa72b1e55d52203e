/*
 * Carries eight integer readings (an action id, an action cycle, and x, y, z, roll, pitch and yaw)
 * through Android Parcels. toString prints them as name = value pairs joined by " ; ".
 * writeToParcel and the Parcel constructor must keep the same field order, since the ints are read
 * back purely by position.
 */
package com.kk.player.services.structure.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public class SixAxisDevice implements Parcelable {

    private int action_id;
    private int roll;
    private int x;
    private int y;
    private int z;
    private int pitch;
    private int action_cycle;
    private int yaw;

    @Override
    public String toString() {
        return "action_id = " + action_id + " ; "
                + "roll = " + roll + " ; "
                + "x = " + x + " ; "
                + "y = " + y + " ; "
                + "z = " + z + " ; "
                + "pitch = " + pitch + " ; "
                + "action_cycle = " + action_cycle + " ; "
                + "yaw = " + yaw;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; moving one write shifts every
        // later field on read.
        dest.writeInt(this.action_id);
        dest.writeInt(this.roll);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.z);
        dest.writeInt(this.pitch);
        dest.writeInt(this.action_cycle);
        dest.writeInt(this.yaw);
    }

    public SixAxisDevice() {
    }

    protected SixAxisDevice(Parcel in) {
        this.action_id = in.readInt();
        this.roll = in.readInt();
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
        this.pitch = in.readInt();
        this.action_cycle = in.readInt();
        this.yaw = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<SixAxisDevice> CREATOR = new Creator<SixAxisDevice>() {
        @Override
        public SixAxisDevice createFromParcel(Parcel source) {
            return new SixAxisDevice(source);
        }

        @Override
        public SixAxisDevice[] newArray(int size) {
            return new SixAxisDevice[size];
        }
    };
}
