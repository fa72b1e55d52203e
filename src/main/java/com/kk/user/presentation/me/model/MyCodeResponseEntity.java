/*
 * Response holding a hint message, a list of exchanged subjects and a list of exchange codes. It
 * is Parcelable, so the whole response can be passed between components in one piece. Only these
 * three fields are written by writeToParcel.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCodeResponseEntity extends BaseResponse implements Parcelable {

    public String message_hint;
    public List<ExchangedSubjectEntity> subjects;
    public List<ExchangeCodeEntity> subject_codes;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is subjects, message_hint, subject_codes, which is not the declaration
        // order. The Parcel constructor follows the same sequence and must keep doing so.
        dest.writeList(this.subjects);
        dest.writeString(this.message_hint);
        dest.writeList(this.subject_codes);
    }

    public MyCodeResponseEntity() {
    }

    protected MyCodeResponseEntity(Parcel in) {
        // Both lists are allocated before reading, so neither is null after unparceling.
        this.subjects = new ArrayList<ExchangedSubjectEntity>();
        in.readList(this.subjects, ExchangedSubjectEntity.class.getClassLoader());
        this.message_hint = in.readString();
        this.subject_codes = new ArrayList<ExchangeCodeEntity>();
        in.readList(this.subject_codes, ExchangeCodeEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyCodeResponseEntity> CREATOR = new Parcelable.Creator<MyCodeResponseEntity>() {
        @Override
        public MyCodeResponseEntity createFromParcel(Parcel source) {
            return new MyCodeResponseEntity(source);
        }

        @Override
        public MyCodeResponseEntity[] newArray(int size) {
            return new MyCodeResponseEntity[size];
        }
    };
}
