/*
 * Holds up to three popup payloads in one response: a physical one, a report one and a notice one.
 * It can travel inside an Android Parcel. writeToParcel writes the three nested Parcelables in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the hook
 * the framework uses to rebuild the object. Only these three fields are carried, so nothing held
 * by BaseResponse passes through the parcel.
 */
package com.kk.user.entity.mainpopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.resources.net.BaseResponse;

public class NoticePopupBaseEntity extends BaseResponse implements Parcelable{

    private PhysicalPopupEntity physical;
    private ReportPopupEntity report;
    private NoticePopupEntity notice;

    public NoticePopupEntity getNotice() {
        return notice;
    }

    public void setNotice(NoticePopupEntity notice) {
        this.notice = notice;
    }

    public PhysicalPopupEntity getPhysical() {
        return physical;
    }

    public void setPhysical(PhysicalPopupEntity physical) {
        this.physical = physical;
    }

    public ReportPopupEntity getReport() {
        return report;
    }

    public void setReport(ReportPopupEntity report) {
        this.report = report;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or each slot
        // would be rebuilt as the wrong type. writeParcelable also records null, so a missing
        // popup comes back as null.
        dest.writeParcelable(this.physical, flags);
        dest.writeParcelable(this.report, flags);
        dest.writeParcelable(this.notice, flags);
    }

    public NoticePopupBaseEntity() {
    }

    protected NoticePopupBaseEntity(Parcel in) {
        // Each read passes the nested class's own class loader, so the framework can find that
        // class and its CREATOR when it unparcels.
        this.physical = in.readParcelable(PhysicalPopupEntity.class.getClassLoader());
        this.report = in.readParcelable(ReportPopupEntity.class.getClassLoader());
        this.notice = in.readParcelable(NoticePopupEntity.class.getClassLoader());
    }

    public static final Creator<NoticePopupBaseEntity> CREATOR = new Creator<NoticePopupBaseEntity>() {
        @Override
        public NoticePopupBaseEntity createFromParcel(Parcel source) {
            return new NoticePopupBaseEntity(source);
        }

        @Override
        public NoticePopupBaseEntity[] newArray(int size) {
            return new NoticePopupBaseEntity[size];
        }
    };
}
