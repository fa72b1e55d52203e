/*
 * Callback that delivers SportCourse data, which VideoLibraryActivity uses as its filter options.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.SportCourse;

public interface SportCourseView {
    void success(SportCourse data);
}
