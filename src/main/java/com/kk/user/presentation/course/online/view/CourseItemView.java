/*
 * Success callback carrying one loaded CourseItem1, plus a failure callback.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.CourseItem1;

public interface CourseItemView {
    void onSuccess(CourseItem1 result);

    void onFaild();
}
