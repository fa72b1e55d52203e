/*
 * Basic user info for a course, holding the head image url, name and uuid as strings.
 */
package com.kk.user.presentation.course.online.model;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class CourseUsersEntity {
	public String headimg_url;
	public String name;
	public String uuid;
}
