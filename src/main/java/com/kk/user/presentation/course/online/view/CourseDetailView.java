/*
 * Callbacks a course-detail screen implements so a presenter can push the course's action list,
 * share link and each text field to it, with one method per field.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.ShareUrl;

import java.util.List;

public interface CourseDetailView {
    void showListView(List<CourseEncodeResponse1.ActionDurationTimesBean> exeActionList);

    void showAction(String exeActionList);

    void showTrainingLocation(String trainingLocation);

    void showCarryOut(String carryOut);

    void showDifficulty(String difficulty);

    void shwDuration(String duration);

    void showShareUrl(ShareUrl shareUrl);

    void showTitle(String title);

    void showKcal(String kcal);

    void showSummary(String summary);

    void showOverTime(String overTime);

    void showSecondary(String secondary);

}
