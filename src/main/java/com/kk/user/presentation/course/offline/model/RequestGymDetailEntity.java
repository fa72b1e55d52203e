/*
 * Request carrying a gym id, a coach telephone string, and boxed latitude and longitude.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Api Request 场馆详情/教师数据
 */

public class RequestGymDetailEntity extends BaseRequest {

    public String gym_id;
    public String coach_tele;
    /**
     * lat and lon are boxed Double rather than primitive double, so they may hold null, and
     * unboxing them without a check would throw.
     */
    public Double lat;
    public Double lon;

    public RequestGymDetailEntity(String gym_id, String coach_tele, Double lat, Double lon, String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
        this.gym_id = gym_id;
        this.coach_tele = coach_tele;
        this.lat = lat;
        this.lon = lon;
    }

}
