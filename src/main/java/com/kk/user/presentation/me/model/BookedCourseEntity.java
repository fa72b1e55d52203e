/*
 * Plain holder for one booked class: its ids, display strings, a numeric status with its
 * status_text, and the is_in flag.
 */
package com.kk.user.presentation.me.model;

public class BookedCourseEntity {
    public long classes_id;
    public String subject_show_id;
    public String name;
    public String time;
    public String address;
    public int status;
    public String status_text;
    public long user_classes_id;
    public String cancel;
    public String status_pic;
    public boolean is_in;

    public String user_subject_uuid;
}
