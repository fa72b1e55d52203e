/*
 * Holds a response whose only payload is the res list, one entry per trial course. res stays null
 * if the field is absent.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * The trial courses: for each its titles, picture and course type id.
 */
public class ExperienceListResult extends BaseResponse {
    public List<ResEntity> res;

    public List<ResEntity> getRes() { return res; }

    public static class ResEntity {
        public String title;
        public String title1;
        public String pic;
        /**
         * The id stays 0 when the field is missing, so 0 cannot be told apart from an absent id.
         */
        public int subject_show_id;

        public String getTitle() { return title; }
        public String getTitle1() { return title1; }
        public String getPic() { return pic; }
        public int getSubject_show_id() { return subject_show_id; }
    }
}
