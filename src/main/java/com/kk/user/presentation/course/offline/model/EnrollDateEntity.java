/*
 * Holds a date string and an int weekday without validating either.
 */
package com.kk.user.presentation.course.offline.model;

public class EnrollDateEntity {
    public String date;
    public int weekday;
}
