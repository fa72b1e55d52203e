/*
 * Report summary fields, all strings, with calorie and score also held as text.
 */
package com.kk.user.presentation.me.model;

public class ReportBriefEntity {
    public String name;
    public String avatar;
    public String calorie;
    public String score;
    public String classes_time;
}
