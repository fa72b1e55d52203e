/*
 * Represents one entry in the exchanged subject list and moves it through a Parcel. It pairs a
 * SubjectEntity and an ExchangedCodeDetailEntity with display text and a total class count. The
 * two nested objects are written first with writeParcelable, so both types are Parcelable. The
 * Parcel constructor restores them with their own class loaders before reading the plain fields.
 * MyCodeResponseEntity carries a list of these entries.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

// 兑换列表
public class ExchangedSubjectEntity implements Parcelable {
    public SubjectEntity subject;
    public ExchangedCodeDetailEntity subject_code;
    public String subject_show_avatar;
    // 总上课次数
    public int classes_number;
    // 上课时间：周五、周日
    public String subject_date;
    // 上课时间：周五、周日
    public String subject_time;
    public String subject_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.subject, flags);
        dest.writeParcelable(this.subject_code, flags);
        dest.writeString(this.subject_show_avatar);
        // classes_number is the only int. The four fields after it are strings, written and read
        // in the same order.
        dest.writeInt(this.classes_number);
        dest.writeString(this.subject_date);
        dest.writeString(this.subject_time);
        dest.writeString(this.subject_name);
    }

    public ExchangedSubjectEntity() {
    }

    protected ExchangedSubjectEntity(Parcel in) {
        this.subject = in.readParcelable(SubjectEntity.class.getClassLoader());
        this.subject_code = in.readParcelable(ExchangedCodeDetailEntity.class.getClassLoader());
        this.subject_show_avatar = in.readString();
        this.classes_number = in.readInt();
        this.subject_date = in.readString();
        this.subject_time = in.readString();
        this.subject_name = in.readString();
    }

    public static final Parcelable.Creator<ExchangedSubjectEntity> CREATOR = new Parcelable.Creator<ExchangedSubjectEntity>() {
        @Override
        public ExchangedSubjectEntity createFromParcel(Parcel source) {
            return new ExchangedSubjectEntity(source);
        }

        @Override
        public ExchangedSubjectEntity[] newArray(int size) {
            return new ExchangedSubjectEntity[size];
        }
    };
}
