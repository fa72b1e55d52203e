/*
 * One action within a course unit, with name, video, part, equipment split by male and female, a
 * difficulty int, and nested explanation sections and device parameters.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 在线课程中的动作列表实体类
 */
public class OnlineCourseActionEntity {
	public long id;
	public int type;
	public String name;
	public String description;
	public String create_time;
	public String cycle_description;
	public String video_url;
	public String action_code;
	public String part;
	public String apparatus_male;
	public String apparatus_female;
	public String thumbnail_pic;
	public int difficulty_level;
	/**
	 * Each section carries its own video and audio arrays.
	 */
	public List<OnlineCourseSectionEntity> sections;
	/**
	 * A single OnlineCourseDeviceEntity object.
	 */
	public OnlineCourseDeviceEntity device_watch_params;
}
