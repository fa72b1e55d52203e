/*
 * Holds a course section made of a bar bean with two text lines, a second bar given as one string,
 * and a list of course items. The outer class only carries the bar bean and the list, and each
 * item is its own nested type with string fields and an integer status. Nothing is checked or
 * derived, so every getter returns null or zero until a setter has run.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;
import java.util.List;

public class StandarCourseEntity {

    private StandarCourseBarBean standar_course_bar;
    private String standar_my_course_bar;
    /**
     * The getter hands back this list itself, not a copy, so changes made through it show in this
     * entity; it stays null if never set.
     */
    private List<StandarCourseListEntity> standar_course_list;

    public StandarCourseBarBean getStandar_course_bar() {
        return standar_course_bar;
    }

    public void setStandar_course_bar(StandarCourseBarBean standar_course_bar) {
        this.standar_course_bar = standar_course_bar;
    }

    public String getStandar_my_course_bar() {
        return standar_my_course_bar;
    }

    public void setStandar_my_course_bar(String standar_my_course_bar) {
        this.standar_my_course_bar = standar_my_course_bar;
    }

    public List<StandarCourseListEntity> getStandar_course_list() {
        return standar_course_list;
    }

    public void setStandar_course_list(List<StandarCourseListEntity> standar_course_list) {
        this.standar_course_list = standar_course_list;
    }

    /**
     * Only this item type is Serializable, so a single course item can be written out on its own
     * while the outer entity and the bar bean cannot.
     */
    public static class StandarCourseListEntity implements Serializable{

        private String course_circle_id;
        private String course_code;
        private String course_name;
        private String course_info;
        private String course_pic;
        /**
         * Plain int with no range check; it reads 0 when unset, which cannot be told apart from a
         * status that was set to 0.
         */
        private int status;

        public String getCourse_circle_id() {
            return course_circle_id;
        }

        public void setCourse_circle_id(String course_circle_id) {
            this.course_circle_id = course_circle_id;
        }

        public String getCourse_code() {
            return course_code;
        }

        public void setCourse_code(String course_code) {
            this.course_code = course_code;
        }

        public String getCourse_info() {
            return course_info;
        }

        public void setCourse_info(String course_info) {
            this.course_info = course_info;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_pic() {
            return course_pic;
        }

        public void setCourse_pic(String course_pic) {
            this.course_pic = course_pic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class StandarCourseBarBean {

        private String bar_text1;
        private String bar_text2;

        public String getBar_text1() {
            return bar_text1;
        }

        public void setBar_text1(String bar_text1) {
            this.bar_text1 = bar_text1;
        }

        public String getBar_text2() {
            return bar_text2;
        }

        public void setBar_text2(String bar_text2) {
            this.bar_text2 = bar_text2;
        }
    }
}
