/*
 * Request carrying city, gym_id, subject_show_id, latitude, longitude and subject_code, all as
 * public strings.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestSubjectQueryV9Entity extends BaseRequest {

    public String city;
    public String gym_id;
    public String subject_show_id;
    public String lat;
    public String lon;
    public String subject_code;

    /**
     * Has the same parameter layout as RequestQuerySubjectEntity, but takes gym_id where that
     * class takes city_code, and exposes its fields directly instead of through getters.
     */
    public RequestSubjectQueryV9Entity(String methodTag, int requestId, DataCallback callback, String city, String gym_id, String subject_show_id, String lat, String lon, String subject_code) {
        super(methodTag, requestId, callback);
        this.city = city;
        this.gym_id = gym_id;
        this.subject_show_id = subject_show_id;
        this.lat = lat;
        this.lon = lon;
        this.subject_code = subject_code;
    }

}
