/*
 * Response that describes booking a course: the class time, gym name, two separate pay flags, and
 * tip and message texts. Every field is private and is reached through a setter and getter pair. A
 * field that is never set stays null, or false for the two booleans.
 */
package com.kk.user.entity.fight;

import com.kk.resources.net.BaseResponse;

public class ResponseCourseSeniority extends BaseResponse{

    private String classes_time;
    private String gym_name;
    /**
     * need_pay and need_pay_new are independent; neither is derived from the other, and each
     * defaults to false.
     */
    private boolean need_pay;
    private boolean need_pay_new;
    private String reserv_tip;
    private String show_msg;
    private String show_msg_new;
    private String text;

    /**
     * All setters are grouped before all getters; each setter stores the value with no checks.
     */
    public void setClasses_time(String classes_time) {
        this.classes_time = classes_time;
    }

    public void setGym_name(String gym_name) {
        this.gym_name = gym_name;
    }

    public void setNeed_pay(boolean need_pay) {
        this.need_pay = need_pay;
    }

    public void setNeed_pay_new(boolean need_pay_new) {
        this.need_pay_new = need_pay_new;
    }

    public void setReserv_tip(String reserv_tip) {
        this.reserv_tip = reserv_tip;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }

    public void setShow_msg_new(String show_msg_new) {
        this.show_msg_new = show_msg_new;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getClasses_time() {
        return classes_time;
    }

    public String getGym_name() {
        return gym_name;
    }

    /**
     * The boolean getters use the get prefix rather than is, so anything that looks them up by
     * bean naming has to use getNeed_pay and getNeed_pay_new.
     */
    public boolean getNeed_pay() {
        return need_pay;
    }

    public boolean getNeed_pay_new() {
        return need_pay_new;
    }

    public String getReserv_tip() {
        return reserv_tip;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public String getShow_msg_new() {
        return show_msg_new;
    }

    public String getText() {
        return text;
    }
}
