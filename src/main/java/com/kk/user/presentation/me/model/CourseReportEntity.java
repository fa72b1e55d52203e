/*
 * Plain report holder; every value, including score and calorie, is kept as a String.
 */
package com.kk.user.presentation.me.model;

public class CourseReportEntity {

    public String avatar;
    public String name;
    public String score;
    public String classes_time;
    public String calorie;


}
