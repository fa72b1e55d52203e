/*
 * Parcelable response extending SubmitEntity with three strings, info1 to info3. The Parcel
 * constructor and writeToParcel both handle the SubmitEntity part first, then the three strings in
 * the same order. CREATOR exposes that constructor to the framework.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class VerifyCodeResponseEntity extends SubmitEntity {
	public String info1;
	public String info2;
	public String info3;

    public VerifyCodeResponseEntity() {
    }

    protected VerifyCodeResponseEntity(Parcel in) {
        // Must run before the three reads so they begin after SubmitEntity's part of the parcel.
        super(in);
        this.info1 = in.readString();
        this.info2 = in.readString();
        this.info3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass fields first so the layout matches the constructor's read order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.info1);
        dest.writeString(this.info2);
        dest.writeString(this.info3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VerifyCodeResponseEntity> CREATOR = new Parcelable.Creator<VerifyCodeResponseEntity>() {
        @Override
        public VerifyCodeResponseEntity createFromParcel(Parcel in) {
            return new VerifyCodeResponseEntity(in);
        }

        @Override
        public VerifyCodeResponseEntity[] newArray(int size) {
            return new VerifyCodeResponseEntity[size];
        }
    };
}
