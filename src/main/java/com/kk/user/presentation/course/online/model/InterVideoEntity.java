package com.kk.user.presentation.course.online.model;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 私课课程描述实体类
 */
public class InterVideoEntity {
	/**
	 * duration and times are Strings, not numbers, so parse them before doing any arithmetic.
	 */
	public String duration;
	public String url;
	public String times;
}
