/*
 * Response for a sport report, built on BaseResponse. It carries a nested report summary, the
 * coach id, a flag for whether a comment exists, hint strings, comment questions and comment tags,
 * all as public fields.
 */
package com.kk.user.presentation.common.messagepop.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.course.online.model.CommentTagEntity;

import java.util.List;

public class ResponseSportReportEntity extends BaseResponse{

    public ReportBean report;
    public long coach_id;
    public String classes_id;
    public boolean has_comment;
    public List<String> hints;
    public List<CommentBean> comment;
    public List<CommentTagEntity> tags;

    /**
     * Calorie, body, score and lost_weight are held as strings, and ranking is held as an int.
     */
    public static class ReportBean {
        public String calorie;
        public String body;
        public String score;
        public String classes_id;
        public int ranking;
        public String coach_text;
        public String lost_weight;
    }

    /**
     * Each question text is paired with its numeric question_id.
     */
    public static class CommentBean {
        public String question;
        public int question_id;
    }
}
