/*
 * Three flat fields read after an upload. submit defaults to false when the field is missing, so
 * an absent flag reads as not taken. points is 0 in that case.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

/**
 * Answer to an uploaded course's calories: whether it was taken, the points awarded and the text
 * that tells of them.
 */
public class CourseUploadResponse extends BaseResponse {
    public boolean submit;
    public long points;
    public String reason;

    public boolean isSubmit() { return submit; }
    public long getPoints() { return points; }
    public String getReason() { return reason; }
}
