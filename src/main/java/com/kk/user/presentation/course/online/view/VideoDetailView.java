/*
 * Callbacks a video-detail screen implements so a presenter can set its status, button text, topic
 * pages, attendee count and pictures, detail objects, actions and time, and report failed loads
 * and finished add or delete requests.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.user.presentation.course.online.model.CourseUsersEntity;
import com.kk.user.presentation.course.online.model.OnlineCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;

import java.util.List;

public interface VideoDetailView {
    void setStatus(int status);

    void setButtonText(String Text);

    void setTopicList(List<TopicEntity> topicEntities, boolean isLastData);

    void setAttendNumer(String attendNumer);

    void setAttendUserPic(List<CourseUsersEntity> userEntities);

    void setOtherDetail(OnlineCourseEntity onlineCourseEntity);

    void setCustomDetail(PrivateSubjectEntity customDetail);

    void setActions(List<CourseAction> entites);

    void setTime(String time);

    void getVideoActionFaild();

    void getVideoDetailFaild();

    void addCourseSuccess();

    void deleteCourseSuccess();

    void getTopicListFaild();

    void setThreeDot(boolean isShow);
}
