/*
 * Holds gym, class time, coach and display texts, plus the need_pay flag and a show_msg string.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

/**
 * description：查询预约面包课额度返回结果
 */
public class ResponseBookCourseQuotaEntity extends BaseResponse {
    public String gym_name;
    public String text;
    public String classes_time;
    public String coach_text;
    //是否需要积分兑换课程
    public boolean need_pay;
    public String show_msg;

    /**
     * Builds a debug string from gym_name, text, classes_time and coach_text only. need_pay and
     * show_msg do not appear in its output.
     */
    @Override
    public String toString() {
        return "ResponseBookCourseQuotaEntity{" +
                "gym_name='" + gym_name + '\'' +
                ", text='" + text + '\'' +
                ", classes_time='" + classes_time + '\'' +
                ", coach_text='" + coach_text + '\'' +
                '}';
    }
}
