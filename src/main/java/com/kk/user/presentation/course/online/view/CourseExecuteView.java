/*
 * Callbacks for starting a course from an activity URL, or from network, device, plan, stage and
 * activity details.
 */
package com.kk.user.presentation.course.online.view;

public interface CourseExecuteView {
    void courseExecute(String activityUrl);

    void summaryExecute(String isp, String ipAddress, String os, String planName, String stageName, String activityName, String activityUrl);
}
