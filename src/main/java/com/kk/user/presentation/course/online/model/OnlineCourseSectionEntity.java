/*
 * One explanation section of an action: a video url, audio duration, video action times, two flags
 * and a list of audio arrays.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 在线课程中的动作讲解列表实体类
 */
public class OnlineCourseSectionEntity {
	public String video_url;
	public int audio_duration;
	public int video_action_times;
	public int av_flag;
	public int vpt_flag;
	public List<OnlineCourseAudioArrayEntity> audio_array;
}
