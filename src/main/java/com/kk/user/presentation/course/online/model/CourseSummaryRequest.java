/*
 * Builds a BaseRequest for a course summary, adding course name, summary JSON, sport type, course
 * code, class id and times, and user difficulty, all as strings.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class CourseSummaryRequest extends BaseRequest {
    public String course_name;
    public String summary_json;

    public String sport_type;

    public String course_code;
    public String classes_id;
    public String classes_times;
    public String user_difficulty;

    /**
     * The seven trailing arguments are all String, so swapping two compiles silently and sends
     * wrong values; callers must keep this order. url, method and callback go to BaseRequest, and
     * the rest are stored unchecked.
     */
    public CourseSummaryRequest(
            String url,
            int method,
            DataCallback callback,
            String course_name,
            String summary_json,
            String sport_type,
            String course_code,
            String classes_id,
            String classes_times,
            String user_difficulty
    ) {
        super(url, method, callback);
        this.course_name = course_name;
        this.summary_json = summary_json;
        this.sport_type = sport_type;
        this.course_code = course_code;
        this.classes_id = classes_id;
        this.classes_times = classes_times;
        this.user_difficulty = user_difficulty;
    }
}
