/*
 * Carries all the parts of the comment form at the top level. The report describes the class, each
 * CommentBean is one question with its starting rating, and tags reuse CommentTagEntity. Every
 * list is null when its field is missing.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * The comment form of a class: its report, the coach, the questions to rate with their hints, the
 * default comment and the tags.
 */
public class ResponseCommentQuestionV2Entity extends BaseResponse {
    public String coach_id;
    public ReportBean report;
    public List<CommentBean> comment;
    /**
     * hints has no getter and is read through the public field. Nothing here ties a hint to a
     * particular question.
     */
    public List<String> hints;
    public String default_comment;
    public List<CommentTagEntity> tags;

    public String getCoach_id() { return coach_id; }
    public ReportBean getReport() { return report; }
    public List<CommentBean> getComment() { return comment; }
    public String getDefault_comment() { return default_comment; }
    public List<CommentTagEntity> getTags() { return tags; }

    public static class ReportBean {
        public String avatar;
        public String name;
        /**
         * Every report value is a string, including calorie and score, so they are shown as sent.
         * Numeric use needs parsing.
         */
        public String classes_time;
        public String calorie;
        public String score;

        public String getAvatar() { return avatar; }
        public String getName() { return name; }
        public String getClasses_time() { return classes_time; }
        public String getCalorie() { return calorie; }
        public String getScore() { return score; }
    }

    public static class CommentBean {
        public String question_id;
        public String question;
        /**
         * This is the rating a question starts at. It is 0 when the field is missing.
         */
        public int default_mark;

        public String getQuestion_id() { return question_id; }
        public String getQuestion() { return question; }
        public int getDefault_mark() { return default_mark; }
    }
}
