/*
 * Parameters for querying bookable classes: subject uuid, city, gym id, coordinates and an
 * optional original class id. The two constructors differ only in that id. The shorter one leaves
 * user_classes_id null until setUser_classes_id is called, and the longer one sets it up front.
 * Every other field has only a getter, so it stays as constructed.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class QueryBookClassRequestEntity extends BaseRequest{
    //用户运动id
    private String user_subject_uuid;
    //城市名字
    private String city;
    //体能id
    private long gym_id;
    /**
     * lat and lon are boxed Double, so null is a possible value. The getters return it unchanged,
     * and unboxing a null into a double throws a NullPointerException.
     */
    private Double lat;
    private Double lon;
    //原定的课程id
    private String user_classes_id;

    public String getUser_classes_id() {
        return user_classes_id;
    }

    public void setUser_classes_id(String user_classes_id) {
        this.user_classes_id = user_classes_id;
    }

    public QueryBookClassRequestEntity(String method, int requestMethod, DataCallback callback, String user_subject_uuid, String city, long gym_id, Double lat, Double lon) {
        super(method, requestMethod, callback);
        this.user_subject_uuid = user_subject_uuid;
        this.city = city;
        this.gym_id = gym_id;
        this.lat = lat;
        this.lon = lon;

    }

    /**
     * Takes one more String than the other constructor, inserted before user_subject_uuid. A
     * caller switching between the two must shift the following arguments, or the values land in
     * the wrong fields without any compile error.
     */
    public QueryBookClassRequestEntity(String method, int requestMethod, DataCallback callback,String user_classes_id ,String user_subject_uuid, String city, long gym_id, Double lat, Double lon) {
        super(method, requestMethod, callback);
        this.user_classes_id = user_classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.city = city;
        this.gym_id = gym_id;
        this.lat = lat;
        this.lon = lon;

    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public String getCity() {
        return city;
    }

    public long getGym_id() {
        return gym_id;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
