/*
 * Callback that delivers the loaded recommended courses.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

public interface RecomCoursesView {
    void onSuccess(RecomCoursesEntity result);
}
