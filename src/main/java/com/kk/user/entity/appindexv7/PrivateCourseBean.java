/*
 * Describes a private course section as a Serializable tree: an abort flag and reason, then poll,
 * feedback, course detail and bar objects. Each nested type implements Serializable, so writing a
 * PrivateCourseBean with Java serialization carries the whole tree, and a new field whose type is
 * not serializable would make that write throw NotSerializableException. Accessors only assign and
 * return, so any part left unset is null.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;

/**
 * None of these classes declares serialVersionUID, so Java derives one from each class's shape,
 * and changing fields alters it, so earlier serialized copies no longer read back.
 */
public class PrivateCourseBean implements Serializable {

    private String abort_reason;
    /**
     * Boxed Boolean rather than boolean, so null means never set, and unboxing it in an if or into
     * a boolean variable throws NullPointerException.
     */
    private Boolean abort;
    private PrivatePollBean private_poll;
    /**
     * Typed as PrivateFeedback, which is Serializable, unlike the PrivateFeedbackEntity used by
     * PrivateCourseEntity; putting that type here would make serializing this bean throw.
     */
    private PrivateFeedback private_feedback;
    private PrivateCourseDetailBean private_course_detail;
    private PrivateCourseBarBean private_course_bar;

    public Boolean getAbort() {
        return abort;
    }

    public void setAbort(Boolean abort) {
        this.abort = abort;
    }

    public String getAbort_reason() {
        return abort_reason;
    }

    public void setAbort_reason(String abort_reason) {
        this.abort_reason = abort_reason;
    }

    public PrivateFeedback getPrivate_feedback() {
        return private_feedback;
    }

    public void setPrivate_feedback(PrivateFeedback private_feedback) {
        this.private_feedback = private_feedback;
    }

    public PrivatePollBean getPrivate_poll() {
        return private_poll;
    }

    public void setPrivate_poll(PrivatePollBean private_poll) {
        this.private_poll = private_poll;
    }

    public PrivateCourseBarBean getPrivate_course_bar() {
        return private_course_bar;
    }

    public void setPrivate_course_bar(PrivateCourseBarBean private_course_bar) {
        this.private_course_bar = private_course_bar;
    }

    public PrivateCourseDetailBean getPrivate_course_detail() {
        return private_course_detail;
    }

    public void setPrivate_course_detail(PrivateCourseDetailBean private_course_detail) {
        this.private_course_detail = private_course_detail;
    }

    /**
     * Holds a private_poll_pic and private_poll_text pair; being a static nested class, it
     * serializes without any PrivateCourseBean instance.
     */
    public static class PrivatePollBean implements Serializable{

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
     * Course detail with progress held as a float while progress_stage and progress_text are
     * Strings; no field is derived from another, so callers must set all three to keep them
     * consistent.
     */
    public static class PrivateCourseDetailBean implements Serializable {

        private String progress_stage;
        private String course_uuid;
        /**
         * Float with no bounds or scale check, so whatever value is set is returned unchanged.
         */
        private float progress;
        private String course_circle_id;
        /**
         * Difficulty is an int that reads 0 when unset; people is a String, so head counts come
         * back as text.
         */
        private int course_difficulty;
        private String course_name;
        private String people;
        private String progress_text;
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
     * Single bar text holder, Serializable like the other parts of the tree.
     */
    public static class PrivateCourseBarBean implements Serializable{

        private String bar_text1;

        public String getBar_text1() {
            return bar_text1;
        }

        public void setBar_text1(String bar_text1) {
            this.bar_text1 = bar_text1;
        }
    }
}
