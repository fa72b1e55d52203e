/*
 * One reminder message kept as public fields. create_time is a long, while screen_time is a
 * string.
 */
package com.kk.user.presentation.me.model;

public class RemindEntity {
    public long id;
    public String screen_time;// 课程提醒通知时间,
    public String title;
    public String content;
    public String user_uuid;
    public long create_time;
}
