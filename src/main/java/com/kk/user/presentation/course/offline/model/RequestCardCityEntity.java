/*
 * Request carrying a city and its latitude and longitude as strings, with the method tag, request
 * id and callback passed up to BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestCardCityEntity extends BaseRequest {

    public String city;
    public String lat;
    public String lon;

    public RequestCardCityEntity(String methodTag, int requestId, DataCallback callback, String city, String lat, String lon) {
        super(methodTag, requestId, callback);
        this.city = city;
        this.lat = lat;
        this.lon = lon;
    }

}
