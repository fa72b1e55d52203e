/*
 * Pre-query request before changing or cancelling a team booking. It carries gym id, city and a
 * latitude/longitude pair, all as strings, and is read-only after construction. The constructor
 * order is gym_id, city, lat, lon, so a caller that swaps lat and lon gets no type error.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 更改/取消约团队课 前置查询实体
 */

public class RequestQueryPrivateCourseEntity extends BaseRequest {

    public String getLon() {
        return mLon;
    }

    public String getCity() {
        return mCity;
    }

    public String getLat() {
        return mLat;
    }

    public String getGymId() {
        return mGymId;
    }

    private String mLon;
    private String mCity;
    private String mLat;
    private String mGymId;

    public RequestQueryPrivateCourseEntity(String gym_id,String city,String lat,String lon, String url
            , int method, DataCallback callback) {
        super(url, method, callback);
        mCity = city;
        mGymId = gym_id;
        mLat = lat;
        mLon = lon;
    }
}
