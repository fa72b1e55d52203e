/*
 * Response holding a list of title pictures and a list of course entries. Both are private and
 * reached through getter/setter pairs. The getters return the stored lists themselves, so a caller
 * that changes a returned list changes this response.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseCourseBuyListEntity extends BaseResponse {


    private List<JumpEntity> title_pics;
    private List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public List<JumpEntity> getTitle_pics() {
        return title_pics;
    }

    public void setTitle_pics(List<JumpEntity> title_pics) {
        this.title_pics = title_pics;
    }

    /**
     * One course entry. It holds display text, a background picture and a live URL, an enrollment
     * count kept as a String rather than a number, and two int fields that read as 0 when unset.
     */
    public static class CourseListBean {
        private String enroll_num;
        private String back_pic;
        private String course_live_url;
        private String title;
        private String sub_title;
        private int course_type;
        /**
         * This is an int here, while RequestReduceFatEntity stores subject_show_id as a String, so
         * a value passed from one to the other needs converting, for example with String.valueOf.
         */
        private int subject_show_id;


        public String getSub_title() {
            return sub_title;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public String getBack_pic() {
            return back_pic;
        }

        public void setBack_pic(String back_pic) {
            this.back_pic = back_pic;
        }

        public String getCourse_live_url() {
            return course_live_url;
        }

        public void setCourse_live_url(String course_live_url) {
            this.course_live_url = course_live_url;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }
}
