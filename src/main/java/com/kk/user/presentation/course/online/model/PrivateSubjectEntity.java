/*
 * A private training subject as public fields: calorie, times and duration as ints, with
 * calorie_text and duration_text as separate strings, plus term, people, name, course code,
 * difficulty, target bodies, equipment and several picture urls.
 */
package com.kk.user.presentation.course.online.model;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class PrivateSubjectEntity {

	public int calorie;
	public int times;
	public int duration;
	public String train_term;
	public String people;
	public String name;
	public String course_code;
	public int difficulty_number;
	public String target_bodys;
	public String apparatus;
	public String app_pic_url;
	public String app_pic_url_new;
	public String app_pic_url_title_new;
	public String subject_pic;
	public String subject_pic_new;
	public String calorie_text;
	public String duration_text;
}
