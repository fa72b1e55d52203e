/*
 * Mirrors PrivateCourseBean with its own nested types for the private course section: abort flag
 * and reason, poll, feedback, course detail and bar. Unlike the bean, the outer class is not
 * Serializable, abort is a primitive boolean that reads false when unset, and feedback uses
 * PrivateFeedbackEntity, which does not implement Serializable either. Accessors only assign and
 * return, so unset parts are null.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;

public class PrivateCourseEntity {

    private String abort_reason;
    /**
     * Primitive boolean, so unlike the Boolean in PrivateCourseBean it cannot be null; copying
     * from the bean must decide how a null abort maps, since unboxing null throws
     * NullPointerException.
     */
    private boolean abort;
    private PrivatePollEntity private_poll;
    /**
     * PrivateFeedbackEntity holds the same single private_poll_pic field as PrivateFeedback but is
     * a different type, so values must be copied field by field between the two.
     */
    private PrivateFeedbackEntity private_feedback;
    private PrivateCourseDetailEntity private_course_detail;
    private PrivateCourseBarEntity private_course_bar;

    public boolean isAbort() {
        return abort;
    }

    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    public String getAbort_reason() {
        return abort_reason;
    }

    public void setAbort_reason(String abort_reason) {
        this.abort_reason = abort_reason;
    }

    public PrivateFeedbackEntity getPrivate_feedback() {
        return private_feedback;
    }

    public void setPrivate_feedback(PrivateFeedbackEntity private_feedback) {
        this.private_feedback = private_feedback;
    }

    public PrivatePollEntity getPrivate_poll() {
        return private_poll;
    }

    public void setPrivate_poll(PrivatePollEntity private_poll) {
        this.private_poll = private_poll;
    }

    public PrivateCourseBarEntity getPrivate_course_bar() {
        return private_course_bar;
    }

    public void setPrivate_course_bar(PrivateCourseBarEntity private_course_bar) {
        this.private_course_bar = private_course_bar;
    }

    public PrivateCourseDetailEntity getPrivate_course_detail() {
        return private_course_detail;
    }

    public void setPrivate_course_detail(PrivateCourseDetailEntity private_course_detail) {
        this.private_course_detail = private_course_detail;
    }

    /**
     * The three nested classes are static and implement Serializable, so each can be serialized
     * alone even though the enclosing PrivateCourseEntity cannot.
     */
    public static class PrivatePollEntity implements Serializable{

        private String private_poll_pic;
        private String private_poll_text;


        public String getPrivate_poll_pic() {
            return private_poll_pic;
        }

        public void setPrivate_poll_pic(String private_poll_pic) {
            this.private_poll_pic = private_poll_pic;
        }

        public String getPrivate_poll_text() {
            return private_poll_text;
        }

        public void setPrivate_poll_text(String private_poll_text) {
            this.private_poll_text = private_poll_text;
        }
    }

    /**
     * Field for field the same as PrivateCourseBean.PrivateCourseDetailBean but a distinct type,
     * so a field added to one is absent from the other until it is added there too.
     */
    public static class PrivateCourseDetailEntity implements Serializable {

        private String progress_stage;
        private String course_uuid;
        /**
         * Float with no bounds check, returned exactly as set.
         */
        private float progress;
        private String course_circle_id;
        private int course_difficulty;
        private String course_name;
        private String people;
        private String progress_text;
        /**
         * subject_pic and the other text fields stay null until set; no defaults are supplied.
         */
        private String subject_pic;

        public String getProgress_stage() {
            return progress_stage;
        }

        public void setProgress_stage(String progress_stage) {
            this.progress_stage = progress_stage;
        }

        public String getCourse_uuid() {
            return course_uuid;
        }

        public void setCourse_uuid(String course_uuid) {
            this.course_uuid = course_uuid;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public String getCourse_circle_id() {
            return course_circle_id;
        }

        public void setCourse_circle_id(String course_circle_id) {
            this.course_circle_id = course_circle_id;
        }

        public int getCourse_difficulty() {
            return course_difficulty;
        }

        public void setCourse_difficulty(int course_difficulty) {
            this.course_difficulty = course_difficulty;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getProgress_text() {
            return progress_text;
        }

        public void setProgress_text(String progress_text) {
            this.progress_text = progress_text;
        }

        public String getSubject_pic() {
            return subject_pic;
        }

        public void setSubject_pic(String subject_pic) {
            this.subject_pic = subject_pic;
        }
    }

    /**
     * Single bar text, mirroring PrivateCourseBarBean.
     */
    public static class PrivateCourseBarEntity implements Serializable{

        private String bar_text1;

        public String getBar_text1() {
            return bar_text1;
        }

        public void setBar_text1(String bar_text1) {
            this.bar_text1 = bar_text1;
        }
    }
}
