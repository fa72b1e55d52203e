/*
 * Course detail as public fields, including media, duration and codes. Its programs list holds
 * OnlineProgramsEntity, whose units hold their actions, forming the course tree.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 在线课程实体类
 */
public class OnlineCourseInfoEntity {
	public long id;
	public String name;
	public String pic;
	public String video;
	public String music;
	public String midfield_music;
	public String apparatus;
	public String description_video;
	public String difficulty_level;
	public int carl;
	public int video_duration;
	public String course_code;
	public int type;
	public String create_time;
	public String update_time;
	public int status;
	/**
	 * Nested list type differs from CourseJsonEntity, which uses ProgramsEntity.
	 */
	public List<OnlineProgramsEntity> programs;
	public String app_pic_url;
}
