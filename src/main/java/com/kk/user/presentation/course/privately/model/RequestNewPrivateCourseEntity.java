/*
 * Request carrying gym id, carpool flag, reservation date string and start time, with getters and
 * setters for each. Its constructor takes the BaseRequest arguments (url, method, callback) first
 * and the four values after them. Here is_carpool is an int, while RequestBookPrivateCourseEntity
 * keeps it as a String, so callers converting between the two have to handle that type change.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestNewPrivateCourseEntity extends BaseRequest {

    private String gym_id;
    private int is_carpool;
    private String reserve_date_str;
    private String start_time;

    public RequestNewPrivateCourseEntity(String url, int method, DataCallback callback,
                                         String gym_id, int is_carpool, String reserve_date_str,
                                         String start_time) {
        super(url, method, callback);
        this.gym_id = gym_id;
        this.is_carpool = is_carpool;
        this.reserve_date_str = reserve_date_str;
        this.start_time = start_time;
    }

    public String getGym_id() {
        return gym_id;
    }

    public void setGym_id(String gym_id) {
        this.gym_id = gym_id;
    }

    public int getIs_carpool() {
        return is_carpool;
    }

    public void setIs_carpool(int is_carpool) {
        this.is_carpool = is_carpool;
    }

    public String getReserve_date_str() {
        return reserve_date_str;
    }

    public void setReserve_date_str(String reserve_date_str) {
        this.reserve_date_str = reserve_date_str;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
