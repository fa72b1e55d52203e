/*
 * Holds one course's details as public fields on top of BaseResponse, including a nested
 * OnlineCourseInfoEntity under courseJSONv3. It has no logic, so callers read and write the fields
 * directly.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

public class ResponseCourseActionEntity extends BaseResponse{

    public String apparatus;
    public int calorie;
    public String courseCode;
    public String courseCodev2Str;
    public String course_circle_id;
    public OnlineCourseInfoEntity courseJSONv3;
    public String description;
    public String descriptionVideo;
    public String difficulty_level;
    public long id;
    public String music;
    public String name;
    public String pic;
    public String video;
    public String video_duration;
}
