/*
 * Parcelable holder for five strings: two button titles, an alert title and tip, and an agreement
 * URL. writeToParcel and the Parcel constructor pair values by position, so both must list the
 * fields in the same order.
 */
package com.kk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreementInfoEntity implements Parcelable {

    public String agree_button_title;//同意按钮文案
    public String alert_tip;
    public String alert_title;
    public String ele_agreement_url;
    public String see_button_title;//阅读按钮文案

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.agree_button_title);
        dest.writeString(this.alert_tip);
        dest.writeString(this.alert_title);
        dest.writeString(this.ele_agreement_url);
        dest.writeString(this.see_button_title);
    }

    public AgreementInfoEntity() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; a new field must take
     * the same place in both methods.
     */
    protected AgreementInfoEntity(Parcel in) {
        this.agree_button_title = in.readString();
        this.alert_tip = in.readString();
        this.alert_title = in.readString();
        this.ele_agreement_url = in.readString();
        this.see_button_title = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so this returns 0.
        return 0;
    }

    public static final Creator<AgreementInfoEntity> CREATOR = new Creator<AgreementInfoEntity>() {
        @Override
        public AgreementInfoEntity createFromParcel(Parcel source) {
            return new AgreementInfoEntity(source);
        }

        @Override
        public AgreementInfoEntity[] newArray(int size) {
            return new AgreementInfoEntity[size];
        }
    };

}
