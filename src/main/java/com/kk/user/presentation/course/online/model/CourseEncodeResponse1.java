/*
 * Holds the summary of a finished course. Most fields have getters and setters so a summary can be
 * built locally field by field. summary_text and the three share fields have only getters, so
 * outside a server response they are filled only through their public fields. Counters default to
 * 0 and text fields to null until set.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * A finished course's summary, from the server or built locally after playing: its titles, time,
 * kcal, actions done, share texts and the course it belongs to.
 */
public class CourseEncodeResponse1 extends BaseResponse {
    /**
     * The five titles are separate free strings. No layout or relation between them is shown here.
     */
    public String title1;
    public String title2;
    public String title3;
    public String title4;
    public String title5;
    /**
     * times is kept as text, while amountTime and amountKcal are ints, so only the latter two can
     * be added or compared without parsing.
     */
    public String times;
    public int amountTime;
    public int amountKcal;
    public String over_time;
    public List<ActionDurationTimesBean> action_duration_times;
    public String summary_text;
    public String share_url;
    public String share_text;
    public String share_title;
    public int sport_type;
    public String course_name;
    public String course_code;
    /**
     * course_id is a long and course_code a string. Both sit beside course_name to tie the summary
     * to its course.
     */
    public long course_id;

    public String getTitle1() { return title1; }
    public void setTitle1(String title1) { this.title1 = title1; }
    public String getTitle2() { return title2; }
    public void setTitle2(String title2) { this.title2 = title2; }
    public String getTitle3() { return title3; }
    public void setTitle3(String title3) { this.title3 = title3; }
    public String getTitle4() { return title4; }
    public void setTitle4(String title4) { this.title4 = title4; }
    public String getTitle5() { return title5; }
    public void setTitle5(String title5) { this.title5 = title5; }
    public String getTimes() { return times; }
    public void setTimes(String times) { this.times = times; }
    public int getAmountTime() { return amountTime; }
    public void setAmountTime(int amountTime) { this.amountTime = amountTime; }
    public int getAmountKcal() { return amountKcal; }
    public void setAmountKcal(int amountKcal) { this.amountKcal = amountKcal; }
    public String getOver_time() { return over_time; }
    public void setOver_time(String over_time) { this.over_time = over_time; }
    public List<ActionDurationTimesBean> getAction_duration_times() { return action_duration_times; }
    /**
     * Stores the given list reference as is; later changes to that list are seen through this
     * object.
     */
    public void setAction_duration_times(List<ActionDurationTimesBean> times) { this.action_duration_times = times; }
    public String getSummary_text() { return summary_text; }
    public String getShare_url() { return share_url; }
    public String getShare_text() { return share_text; }
    public String getShare_title() { return share_title; }
    public int getSport_type() { return sport_type; }
    public void setSport_type(int sport_type) { this.sport_type = sport_type; }
    public String getCourse_name() { return course_name; }
    public void setCourse_name(String course_name) { this.course_name = course_name; }
    public String getCourse_code() { return course_code; }
    public void setCourse_code(String course_code) { this.course_code = course_code; }
    public long getCourse_id() { return course_id; }
    public void setCourse_id(long course_id) { this.course_id = course_id; }

    /**
     * The time spent on one action, as the player records it.
     */
    public static class ActionDurationTimesBean extends CourseEncodeResponse.ActionDurationTimesBean {
    }
}
