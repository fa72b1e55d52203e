/*
 * One program in a course, with code, duration, times and status, holding a list of
 * OnlineCourseUnitEntity units.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 在线课程中的课程系列实体类
 */
public class OnlineProgramsEntity {
	public long id;
	public String name;
	public String program_code;
	public int duration;
	public String create_time;
	public String update_time;
	public int status;
	public int type;
	public List<OnlineCourseUnitEntity> units;
}
