/*
 * Callbacks a presenter drives to fill the private-course booking screen: city, gym and date
 * choices, the class list and start times, empty-state hints, and the result of a subscribe
 * request, plus a loading dialog with a message.
 */
package com.kk.user.presentation.course.privately.view;

import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.privately.model.PrivateCourseDateEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import java.util.List;

public interface IBookPrivateCourseView {
    void showLoadingDialog(String message);

    void setCityList(List<String> cityList);

    void setGyms(List<GymsEntity> data);

    void setDates(List<PrivateCourseDateEntity> data);

    /**
     * Kept apart from setDates, which takes the full date entities rather than display strings.
     */
    void setDateNames(List<String> dateNames);

    void setCity(String city);

    void setClasses(List<ResponsePrivateCourseEntity.SubjectsEntity> classes);

    void setAvailableStartTime(List<ResponsePrivateCourseEntity.SubjectsEntity> data);

    void setNoClass(String hint);

    void subscribeResult(ResponsePrivateCourseSubscribeEntity data);

    void setNoStartTime();

    void setButtonHint(ResponsePrivateCourseSubscribeEntity data);

    void setIntroduce(String introduce);
}
