/*
 * View callbacks for a timetable screen: loaded list, loading message, cancelled booking.
 */
package com.kk.user.presentation.course.custom.view;

import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;

public interface TimeTableView {
    void getTableListSuccess(ResponseTimeTableEntity entity);

    void showLoadingView(String msg);

    void cancelBookSuccess();
}
