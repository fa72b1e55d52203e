/*
 * Callbacks for loading a program course, for a failed load, and for leaving a plan.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;

public interface ProgramCourseView {
    void onSuccess(ResponseProgramCourseEntity response);

    void onFaild();

    void exitPlanSuccess();
}
