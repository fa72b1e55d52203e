/*
 * Booking response holding gyms, a recommended gym id, classes, the current city and city_list,
 * plus old_classes and an availability flag with its reason.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public class BookCourseEntity extends BaseResponse {

    public List<GymsEntity> gyms;
    public long recommend_gym_id;
    public List<BookClassesEntity> classes;
    public String city;
    public List<String> city_list;
    public OldCourseEntity old_classes;

    /**
     * available starts as true and stays true unless something sets it false.
     */
    public boolean available = true;
    public String reason;

}
