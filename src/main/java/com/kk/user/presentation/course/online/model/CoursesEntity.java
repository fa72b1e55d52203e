/*
 * One course item in a list, made Parcelable so it can travel between Android components and
 * inside PrivateCourseEntity's courses list. writeToParcel and the Parcel constructor must handle
 * the four fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 私课课程列表中的每个课程item表示的实体
 */
public class CoursesEntity implements Parcelable{
	public String course_uuid;
	public int status;
	public String name;
	public String course_circle_id;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.course_uuid);
		dest.writeInt(this.status);
		dest.writeString(this.name);
		dest.writeString(this.course_circle_id);
	}

	/**
	 * Restores the no-argument constructor lost by declaring the Parcel one.
	 */
	public CoursesEntity() {
	}

	protected CoursesEntity(Parcel in) {
		this.course_uuid = in.readString();
		this.status = in.readInt();
		this.name = in.readString();
		this.course_circle_id = in.readString();
	}

	/**
	 * PrivateCourseEntity reads its list with this class's class loader, and Android finds this
	 * field by its exact name CREATOR.
	 */
	public static final Parcelable.Creator<CoursesEntity> CREATOR = new Parcelable.Creator<CoursesEntity>() {
		@Override
		public CoursesEntity createFromParcel(Parcel source) {
			return new CoursesEntity(source);
		}

		@Override
		public CoursesEntity[] newArray(int size) {
			return new CoursesEntity[size];
		}
	};
}
