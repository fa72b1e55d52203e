/*
 * Two public string fields, classes_time and gym_name, with no behaviour.
 */
package com.kk.user.presentation.me.model;

public class OldCourseEntity {

    public String classes_time;
    public String gym_name;
}
