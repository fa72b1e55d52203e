/*
 * Plain holder of two reservation date strings; unlike its siblings it is not Parcelable.
 */
package com.kk.user.presentation.course.privately.model;

public class PrivateCourseDateEntity  {

    public String reserve_date;
    public String reserve_date_str;

}
