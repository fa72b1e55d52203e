/*
 * Carries a user's sport totals together with report and share data, and can pass between Android
 * components as a Parcelable. Counts, time, days and calories appear both as numbers and as
 * ready-made strings, and no code here links the two forms. writeToParcel and the Parcel
 * constructor form one pair: fields are written and read back in the same fixed order. CREATOR
 * calls that constructor when Android rebuilds an instance.
 */
package com.kk.user.entity.appindexv7;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSportDataEntity implements Parcelable {
    private long id;
    private String sportTitle; //运动名称
    private int totalCount; //总次数
    private String totalCountStr;
    private String userUuid; //用户id
    /**
     * Numeric total whose unit is not fixed here; totalMinutesStr is a separate text value and is
     * not derived from it.
     */
    private int totalTime;
    private int totalDay; //共打卡天数
    private String totalDayStr; //共打卡天数
    private int calorie;
    private String calorieStr;
    private String totalMinutesStr; //累计训练时长
    /**
     * Stored as a long and moved with writeLong and readLong, unlike report_startDate, which is a
     * string.
     */
    private long start_date;

    private boolean hasReport; //报告是否生成
    private String reportUuid;
    private String reportUrl;
    private String report_title;//报告标题
    /**
     * Separate from hasReport; the two booleans are set on their own, and nothing here keeps them
     * consistent.
     */
    private boolean createReport;
    private String report_startDate;
    private String share_url;
    private String share_text;
    private String share_title;


    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public String getReport_startDate() {
        return report_startDate;
    }

    public void setReport_startDate(String report_startDate) {
        this.report_startDate = report_startDate;
    }


    public boolean isCreateReport() {
        return createReport;
    }

    public void setCreateReport(boolean createReport) {
        this.createReport = createReport;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public boolean isHasReport() {
        return hasReport;
    }

    public void setHasReport(boolean hasReport) {
        this.hasReport = hasReport;
    }

    public String getReportUuid() {
        return reportUuid;
    }

    public void setReportUuid(String reportUuid) {
        this.reportUuid = reportUuid;
    }

    public String getCalorieStr() {
        return calorieStr;
    }

    public void setCalorieStr(String calorieStr) {
        this.calorieStr = calorieStr;
    }

    public String getTotalMinutesStr() {
        return totalMinutesStr;
    }

    public void setTotalMinutesStr(String totalMinutesStr) {
        this.totalMinutesStr = totalMinutesStr;
    }

    public String getTotalCountStr() {
        return totalCountStr;
    }

    public void setTotalCountStr(String totalCountStr) {
        this.totalCountStr = totalCountStr;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getTotalDayStr() {
        return totalDayStr;
    }

    public void setTotalDayStr(String totalDayStr) {
        this.totalDayStr = totalDayStr;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.calorieStr);
        dest.writeString(this.totalMinutesStr);
        dest.writeString(this.totalCountStr);
        dest.writeInt(this.calorie);
        dest.writeLong(this.id);
        dest.writeLong(this.start_date);
        dest.writeString(this.sportTitle);
        dest.writeInt(this.totalCount);
        dest.writeString(this.userUuid);
        dest.writeString(this.totalDayStr);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.totalDay);
        // Each boolean goes out as one byte, 1 for true and 0 for false, because the matching read
        // treats any non-zero byte as true.
        dest.writeByte(this.hasReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.report_startDate);
        dest.writeByte(this.createReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.reportUuid);
        dest.writeString(this.report_title);
        dest.writeString(this.reportUrl);
        dest.writeString(this.share_url);
        dest.writeString(this.share_text);
        dest.writeString(this.share_title);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public UserSportDataEntity() {
    }

    /**
     * Must consume values in exactly the order writeToParcel produced them. It is protected, so
     * creation from a Parcel goes through CREATOR or a subclass.
     */
    protected UserSportDataEntity(Parcel in) {
        this.calorieStr = in.readString();
        this.totalMinutesStr = in.readString();
        this.totalCountStr = in.readString();
        this.calorie = in.readInt();
        this.id = in.readLong();
        this.start_date = in.readLong();
        this.sportTitle = in.readString();
        this.totalCount = in.readInt();
        this.userUuid = in.readString();
        this.totalDayStr = in.readString();
        this.totalTime = in.readInt();
        this.totalDay = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for hasReport.
        this.hasReport = in.readByte() != 0;
        this.report_startDate = in.readString();
        this.createReport = in.readByte() != 0;
        this.reportUuid = in.readString();
        this.report_title = in.readString();
        this.reportUrl = in.readString();
        this.share_url = in.readString();
        this.share_text = in.readString();
        this.share_title = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<UserSportDataEntity> CREATOR = new Parcelable.Creator<UserSportDataEntity>() {
        @Override
        public UserSportDataEntity createFromParcel(Parcel source) {
            return new UserSportDataEntity(source);
        }

        @Override
        public UserSportDataEntity[] newArray(int size) {
            return new UserSportDataEntity[size];
        }
    };
}
