/*
 * One unit in a course program, holding a code, background music url, times, status and duration,
 * with its actions listed under actions2.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 课程列表中每一个item课程
 */
public class OnlineCourseUnitEntity {
	public int id;
	public String unit_code;
	public String name;
	public int type;
	public String bg_music_url;
	public String create_time;
	public String update_time;
	public int status;
	public int duration;
	/**
	 * The only action list in this class; it holds OnlineCourseActionEntity items.
	 */
	public List<OnlineCourseActionEntity> actions2;
}
