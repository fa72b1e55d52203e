/*
 * One row of the user's course list with dates, identifiers, status flags, tip strings and an
 * agreement flag. The class has no behavior of its own.
 */
package com.kk.user.presentation.me.model;

/**
 * 我的课程列表
 */
public class MyCourseItemEntity {
    public String classes_times;
    public String expire_date;

    /**
     * user_subject_id is a long, while subject_show_id and subject_show_ids are strings.
     */
    public long user_subject_id;

    public String subject_show_id;
    public String subject_show_ids;

    // 课程名称
    public String name;
    // 课程购买时间
    public String buy_date;
    // 开课时间
    public String start_date;
    public String user_subject_uuid;
    // 保险状态
    public boolean insuranced = true;
    public String order_uuid;
    // 判断课程是否已上完
    public boolean classes_isover;
    public boolean is_in;
    // 是否过期
    public boolean is_over;
    public boolean isclose;
    public boolean is_first;
    public String zy_tip;
    public String ele_list_tip;
    // 0代表选修课程无电子险  1代表选修课程有电子险
    public int ele_agreement_flag;

    /**
     * Like insuranced, isAgree starts true rather than false.
     */
    public boolean isAgree = true;

}
