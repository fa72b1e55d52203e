/*
 * Response with default_comment text, a list of CommentQuestionEntity under comment, and a
 * ReportBriefEntity report.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class CourseCommentResponseEntity extends BaseResponse {

    public String default_comment;

    public List<CommentQuestionEntity> comment;

    public ReportBriefEntity report;


}
