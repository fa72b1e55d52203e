/*
 * Request for booking a team class, carrying gym id, carpool flag, reservation date string and
 * start time. The values come in only through the constructor and are exposed only through
 * getters. The constructor takes them in a different order from the fields: gym_id,
 * reserve_date_str, start_time, then is_carpool, before the url, method and callback handed to
 * BaseRequest.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 预约团队课 请求实体
 */

public class RequestBookPrivateCourseEntity extends BaseRequest {


    public String getGym_id() {
        return gym_id;
    }

    public String getIs_carpool() {
        return is_carpool;
    }

    public String getReserve_date_str() {
        return reserve_date_str;
    }

    public String getStart_time() {
        return start_time;
    }

    private String gym_id;
    /**
     * The carpool flag is a String here, while the sibling RequestNewPrivateCourseEntity holds it
     * as an int.
     */
    private String is_carpool;
    private String reserve_date_str;
    private String start_time;


    public RequestBookPrivateCourseEntity(String gym_id, String reserve_date_str, String start_time,
                                          String is_carpool, String url, int method, DataCallback callback) {
        super(url, method, callback);
        this.gym_id = gym_id;
        this.is_carpool = is_carpool;
        this.reserve_date_str = reserve_date_str;
        this.start_time = start_time;
    }
}
