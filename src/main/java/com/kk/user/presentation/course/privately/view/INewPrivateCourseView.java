/*
 * Callbacks for booking a new private course: show a loading message, then receive the subscribe
 * response.
 */
package com.kk.user.presentation.course.privately.view;

import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

public interface INewPrivateCourseView {
    void showLoadingDialog(String message);

    void bookNewPrivateCourseCallBack(ResponsePrivateCourseSubscribeEntity data);
}
