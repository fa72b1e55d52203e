/*
 * Unlike most responses here, this keeps its two lists at the top level rather than under res.
 * Recommended courses reuse PracticeCoursesEntity, and catalogs use the nested bean. Either list
 * is null when its field is missing.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * The promoted videos: the recommended courses and the course catalogs.
 */
public class RecomCoursesEntity extends BaseResponse {
    public List<PracticeCoursesEntity> recommend_courses;
    public List<CatalogsBean> catalogs;

    public List<PracticeCoursesEntity> getRecommend_courses() { return recommend_courses; }
    public List<CatalogsBean> getCatalogs() { return catalogs; }

    /**
     * A course catalog: its id, name, picture and the text telling how many courses it holds.
     */
    public static class CatalogsBean {
        public long id;
        public String name;
        public String avatar;
        /**
         * course_count is text rather than a number, so it is shown as sent and would need parsing
         * before any arithmetic.
         */
        public String course_count;

        public long getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getCourse_count() { return course_count; }
    }
}
