/*
 * A named group of courses with two UI flags, made Parcelable. writeToParcel stores the flags as
 * bytes, then the name, then the course list, and the Parcel constructor reads them in that order.
 * Each course is rebuilt through CoursesEntity's own Parcelable code.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class PrivateCourseEntity implements Parcelable {
	/**
	 * Both flags start as true, so a new group is expanded and selected until changed.
	 */
	public boolean is_expan = true;
	public boolean is_select = true;
	public String name;
	public List<CoursesEntity> courses;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel here is written with one byte per boolean, 1 for true and 0 for false; any
		// nonzero byte reads back as true.
		dest.writeByte(this.is_expan ? (byte) 1 : (byte) 0);
		dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
		dest.writeString(this.name);
		// writeList stores each element so readList can rebuild it; the elements must be
		// Parcelable CoursesEntity objects.
		dest.writeList(this.courses);
	}

	public PrivateCourseEntity() {
	}

	protected PrivateCourseEntity(Parcel in) {
		this.is_expan = in.readByte() != 0;
		this.is_select = in.readByte() != 0;
		this.name = in.readString();
		// readList fills an existing list rather than returning one, so the list is created first;
		// courses is never null after unparceling.
		this.courses = new ArrayList<CoursesEntity>();
		in.readList(this.courses, CoursesEntity.class.getClassLoader());
	}

	public static final Parcelable.Creator<PrivateCourseEntity> CREATOR = new Parcelable.Creator<PrivateCourseEntity>() {
		@Override
		public PrivateCourseEntity createFromParcel(Parcel source) {
			return new PrivateCourseEntity(source);
		}

		@Override
		public PrivateCourseEntity[] newArray(int size) {
			return new PrivateCourseEntity[size];
		}
	};
}
