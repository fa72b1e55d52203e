/*
 * Callback that delivers a loaded list of practice courses.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;

import java.util.List;

public interface PracticeCoursesView {
    void onSuccess(List<PracticeCoursesEntity> entity);
}
