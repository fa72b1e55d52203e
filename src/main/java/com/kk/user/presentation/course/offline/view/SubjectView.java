/*
 * Display contract for a subject screen. Beyond query success and failure, the result arrives
 * through setters: a title from the subject name, course and other-course PricesEntity lists,
 * JumpEntity banners, a city list with the chosen city, GymsEntity gyms, bottom image strings and
 * a SubjectCodeEntity for a bought code. getPrivatePriceSuccess is a separate callback that
 * carries no data.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeEntity;

import java.util.List;

public interface SubjectView {
    void querySubjectSuccess();

    void querySubjectFaild();

    void setTitle(String subjectName);

    void setCourseList(List<PricesEntity> datas);

    void setBanner(List<JumpEntity> datas);

    void setCityList(List<String> cityList);

    void setCity(String city);

    void setGymList(List<GymsEntity> gymlist);

    void setBottomImages(List<String> horizontal_rect_img_list);

    void setBuyCode(SubjectCodeEntity hasBuyCode);

    void setOtherCourse(List<PricesEntity> others);

    void getPrivatePriceSuccess();
}
