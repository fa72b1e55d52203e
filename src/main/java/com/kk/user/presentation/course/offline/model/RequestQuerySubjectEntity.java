/*
 * Request carrying a city name and code, a subject_show_id, latitude and longitude as strings, and
 * a subject_code; all are private and read through getters.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestQuerySubjectEntity extends BaseRequest {

    private String city;
    private String city_code;
    private String subject_show_id;
    private String lat;
    private String lon;
    private String subject_code;

    /**
     * The order is city, city_code, subject_show_id, lat, lon, subject_code after the BaseRequest
     * arguments; the getters list lon before lat, so match values by name, not by position.
     */
    public RequestQuerySubjectEntity(String methodTag, int requestId, DataCallback callback, String city, String city_code, String subject_show_id, String lat, String lon, String subject_code) {
        super(methodTag, requestId, callback);
        this.city = city;
        this.city_code = city_code;
        this.subject_show_id = subject_show_id;
        this.lat = lat;
        this.lon = lon;
        this.subject_code = subject_code;
    }

    public String getCity() {
        return city;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getSubject_show_id() {
        return subject_show_id;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getSubject_code() {
        return subject_code;
    }

}
