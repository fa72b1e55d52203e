/*
 * A course summary as public fields: media urls, course code, order and enrollment state,
 * difficulty, gender, target bodies and nested course JSON.
 */
package com.kk.user.presentation.course.online.model;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 在线课程实体类
 */
public class OnlineCourseEntity {
	public int calorie;
	public long id;
	public String pic;
	public String music;
	public String apparatus;
	public String description;
	public String descriptionVideo;
	/**
	 * Typed as CourseJsonEntity here, while CourseItem1 holds its course JSON as CourseInfo.
	 */
	public CourseJsonEntity courseJSON;
	public boolean hasOrdered;
	public String courseCodev2Str;
	public int gender;
	public int difficulty_number;
	public int enroll_number;
	public String weight_class;
	public int type;
	public String video;
	public String name;
	public String courseCode;
	public int video_duration;
	public String suggestion;
	public String target_bodys;
	public String course_circle_id;
    public String app_pic_url_new;
	public String app_pic_url_title_new;
	public String app_pic_url;
	public String difficulty_level;

    /**
     * Kept as an int, while the request classes here take classes_id as a String, so callers must
     * convert it.
     */
    public int classes_id;

}
