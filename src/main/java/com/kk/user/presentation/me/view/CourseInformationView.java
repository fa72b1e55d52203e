/*
 * Callbacks for a course detail screen receiving course information, a booking-cancel result, a
 * scan sign-in result and a sport report URL response; no error callback is declared.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

public interface CourseInformationView {

    void onGetCourseInformationOk(CourseInformationResponseEntity course);

    void onCancelBookOk(SubmitEntity data);

    void onScanSignResult(SignResultEntity result);

    void onGetSportReportUrl(SportReportUrlResponseEntity report);
}
