/*
 * Request object for the gym list query. The constructor hands tag, requestCode and callback to
 * BaseRequest and keeps the city, class-type id and position, which the getters expose unchanged.
 */
package com.kk.user.entity.fight;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Query of the gyms offering a class type in a city, nearest to the given position first.
 */
public class RequestGymListNewEntity extends BaseRequest {
    private String city;
    private String subject_show_id;
    /**
     * Latitude and longitude in degrees, stored as doubles with no range check.
     */
    private double lat;
    private double lon;

    public RequestGymListNewEntity(String tag, int requestCode, DataCallback callback, String city, String subject_show_id, double lat, double lon) {
        super(tag, requestCode, callback);
        this.city = city;
        this.subject_show_id = subject_show_id;
        this.lat = lat;
        this.lon = lon;
    }

    public String getCity() { return city; }
    public String getSubject_show_id() { return subject_show_id; }
    public double getLat() { return lat; }
    public double getLon() { return lon; }
}
