/*
 * Version-update response with a build number, a file URL, a force flag, a version string and a
 * description. It can be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the five fields in one fixed order, and CREATOR rebuilds instances from that
 * stream. The public no-arg constructor leaves build at 0, force false and the strings null until
 * setters fill them.
 */
package com.kk.user.entity.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

public class ResponseVersionUpdateEntity extends BaseResponse implements Parcelable {
    public ResponseVersionUpdateEntity() {
    }

    private int build;

    private String fileurl;

    private boolean force;

    private String version;

    private String desc;

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor. The int comes first,
        // then strings, a byte and strings again.
        dest.writeInt(this.build);
        dest.writeString(this.fileurl);
        // A Parcel here stores the boolean as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.force ? (byte) 1 : (byte) 0);
        dest.writeString(this.version);
        dest.writeString(this.desc);
    }

    protected ResponseVersionUpdateEntity(Parcel in) {
        this.build = in.readInt();
        this.fileurl = in.readString();
        // Any nonzero byte reads back as true, matching the 1 written for a forced update.
        this.force = in.readByte() != 0;
        this.version = in.readString();
        this.desc = in.readString();
    }

    /**
     * CREATOR delegates to the protected Parcel constructor. newArray only sizes an empty array
     * for the framework.
     */
    public static final Parcelable.Creator<ResponseVersionUpdateEntity> CREATOR = new Parcelable.Creator<ResponseVersionUpdateEntity>() {
        @Override
        public ResponseVersionUpdateEntity createFromParcel(Parcel source) {
            return new ResponseVersionUpdateEntity(source);
        }

        @Override
        public ResponseVersionUpdateEntity[] newArray(int size) {
            return new ResponseVersionUpdateEntity[size];
        }
    };
}
