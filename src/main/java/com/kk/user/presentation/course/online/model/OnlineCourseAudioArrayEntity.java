package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 音频列表Item表示的实体类
 */
public class OnlineCourseAudioArrayEntity {
	/**
	 * cycle_times goes with a list of urls, not a single url.
	 */
	public int cycle_times;
	public List<String> urls;
}
