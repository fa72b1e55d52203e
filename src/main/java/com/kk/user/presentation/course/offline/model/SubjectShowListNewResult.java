/*
 * A list of id and name pairs. It has the same shape as CityGymMap.SubjectShowListBean but is a
 * separate type, so values must be copied field by field to move between the two.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * The course types a gym shows, each with its id and name.
 */
public class SubjectShowListNewResult extends BaseResponse {
    public List<ResBean> res;

    public List<ResBean> getRes() { return res; }

    public static class ResBean {
        public int id;
        public String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
